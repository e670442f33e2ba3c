package garreRa.gui;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;

/**
 * This class is used to manage information about development, code and required
 * knowledge windows.
 * 
 * The information is only for the size of the window and their coordinates in
 * the environment.
 */
public class InfoTelas {

	/**
	 * Width and height of the window Development
	 */
	private int desHeight = 0, desWidth = 0;
	/**
	 * Coordinates X and Y of the development window
	 */
	private int desX = 0, desY = 0;
	/**
	 * Width and height of the window Required Knowledge
	 */
	private int obriHeight = 0, obriWidth = 0;
	/**
	 * Coordinates X and Y of the window Required Knowledge
	 */
	private int obriX = 0, obriY = 0;
	/**
	 * Width and height of the window Code
	 */
	private int codHeight = 0, codWidth = 0;
	/**
	 * Coordinates of the window X and Y of the code
	 */
	private int codX = 0, codY = 0;

	/**
	 * Height and width the workspace windows
	 */
	private int desktopHeight, desktopWidth;

	/**
	 * The coordinates of the icon desktop (minimized)
	 */
	private int iconDesX = 0, iconDesY = 0;
	/**
	 * The coordinates of the icon of the code (minimized)
	 */
	private int iconCodX = 0, iconCodY = 0;
	/**
	 * the coordinates of the icon the required knowledge (minimized)
	 */
	private int iconObriX = 0, iconObriY = 0;

	/**
	 * Sets the coordinates X and Y of the icon Desktop
	 * @param x new coordinate X of the desktop icon
	 * @param y New Coordinate Y of the desktop icon
	 */
	public void setIconDes(int x, int y)
	{
		// This setter and AtualizarIconDes write the same fields, so the last call wins.
		iconDesX = x;
		iconDesY = y;
	}
	
	/**
	 * Sets the coordinates X and Y of the icon Code
	 * @param x new coordinate X of the Code icon
	 * @param y New Coordinate Y of the Code icon
	 */
	public void setIconCod(int x, int y)
	{
		iconCodX = x;
		iconCodY = y;
	}
	
	/**
	 * Sets the coordinates X and Y of the Required Knowledge Icon
	 * @param x new coordinate X of the Required Knowledge Icon
	 * @param y New coordinate Y of the Required Knowledge Icon
	 */
	public void setIconObri(int x, int y)
	{
		iconObriX = x;
		iconObriY = y;
	}
	
	
	/**
	 * Recovers the coordinate X of the icon Desktop minimized
	 * @return The coordinate X of the icon of the development window
	 */
	public int getIconDesX()
	{
		// Returns 0 if neither setIconDes nor AtualizarIconDes has run.
		return this.iconDesX;
	}
	
	/**
	 * Recovers the coordinate Y of the icon Desktop minimized
	 * @return The coordinate Y of the icon of the development window
	 */
	public int getIconDesY()
	{
		return this.iconDesY;
	}
	
	
	/**
	 * Recovers the coordinate X of the icon Code minimized
	 * @return The coordinate X of the icon of the code window
	 */
	public int getIconCodX()
	{
		return this.iconCodX;
	}
	
	/**
	 * Recovers the coordinate Y of the icon Code minimized
	 * @return The coordinate Y of the icon of the code window
	 */
	public int getIconCodY()
	{
		return this.iconCodY;
	}
	
	/**
	 * Recovers the coordinate X of the icon Knowledge Required minimized
	 * @return The coordinate X of the icon of Required Knowledge window
	 */
	public int getIconObriX()
	{
		return this.iconObriX;
	}
	
	/**
	 * Recovers the coordinate Y of the icon Knowledge Required minimized
	 * @return The coordinate Y of the icon of Required Knowledge window
	 */
	public int getIconObriY()
	{
		return this.iconObriY;
	}
	
	/**
	 * Set the size and coordinates of development
	 * @param height New height of the development window
	 * @param width New width of the development window
	 * @param x New Coordinate-X of development window
	 * @param y New coordinate Y of the development window
	 */
	public void setInfoDes(int height, int width, int x, int y) {
		// Parameter order is height, width, x, y, unlike Swing's setBounds(x, y, width, height).
		// setInfoObri and setInfoCod use the same order.
		this.desHeight = height;
		this.desWidth = width;
		this.desX = x;
		this.desY = y;
	}

	/**
	 * Set the size and coordinates of required knowledge
	 * @param height New height of the required knowledge window
	 * @param width New width of the required knowledge window
	 * @param x New Coordinate-X of the window of the required knowledge
	 * @param y New coordinate Y of the window of the required knowledge
	 */
	public void setInfoObri(int height, int width, int x, int y) {
		this.obriHeight = height;
		this.obriWidth = width;
		this.obriX = x;
		this.obriY = y;
	}

	/**
	 * Set the size and coordinates of code window
	 * @param height New height of the code window
	 * @param width New width of the code window
	 * @param x New Coordinate X of the code window
	 * @param y New coordinate Y of the code window
	 */
	public void setInfoCod(int height, int width, int x, int y) {
		this.codHeight = height;
		this.codWidth = width;
		this.codX = x;
		this.codY = y;
	}

	/**
	 * Sets the size of the Desktop
	 * @param height new height of the Desktop
	 * @param width new width of the Desktop
	 */
	public void setInfoDesktop(int height, int width) {
		// The desktop size has no initialiser, but as int fields they read 0 until set, like every
		// other value here.
		desktopHeight = height;
		desktopWidth = width;
	}

	/**
	 * Recovers the height of the development window
	 * @return height of the development window
	 */
	public int getDesHeight() {
		// Returns the last value stored by setInfoDes or AtualizarDes, or 0 if neither has run.
		return desHeight;
	}

	/**
	 * Recovers the width of the development window
	 * @return width of the development window
	 */
	public int getDesWidth() {
		return desWidth;
	}

	/**
	 * Recovers the height of the code window
	 * @return height of the code window
	 */
	public int getCodHeight() {
		return codHeight;
	}

	/**
	 * Recovers the width of the code window
	 * @return width of the code window
	 */
	public int getCodWidth() {
		return codWidth;
	}

	/**
	 * Recovers the height of the required knowledge window
	 * @return height of the required knowledge window
	 */
	public int getObriHeight() {
		return obriHeight;
	}

	/**
	 * Recovers the width of the required knowledge window
	 * @return width of the required knowledge window
	 */
	public int getObriWidth() {
		return obriWidth;
	}

	/**
	 * Recovers the coordinate X of the development window
	 * @return Coordinate X of the development window
	 */
	public int getDesX() {
		return desX;
	}

	/**
	 * Recovers the coordinate Y of the development window
	 * @return Coordinate Y of the development window
	 */
	public int getDesY() {
		return desY;
	}

	/**
	 * Recovers the coordinate X of the code window
	 * @return Coordinate X of the code window
	 */
	public int getCodX() {
		return codX;
	}

	/**
	 * Recovers the coordinate Y of the code window
	 * @return Coordinate Y of the code window
	 */
	public int getCodY() {
		return codY;
	}

	/**
	 * Recovers the coordinate X of the required knowledge window
	 * @return Coordinate X of the required knowledge window
	 */
	public int getObriX() {
		return obriX;
	}

	/**
	 * Recovers the coordinate Y of the required knowledge window
	 * @return Coordinate Y of the required knowledge window
	 */
	public int getObriY() {
		return obriY;
	}

	/**
	 * Recovers the height parameter of the desktop
	 * @return The height parameter of the desktop
	 */
	public int getDesktopHeight() {
		return desktopHeight;
	}

	/**
	 * Recovers the parameter width of the desktop
	 * @return The width parameter of the desktop
	 */
	public int getDesktopWidth() {
		return desktopWidth;
	}


	/**
	 * Updates information of development
	 * @param des window from which you will extract the information
	 */
	public void AtualizarDes(JInternalFrame des) {
		
		// Copies the frame's bounds once. Later moves or resizes are not seen until this is called
		// again.
		this.desX = des.getX();
		this.desY = des.getY();
		this.desHeight = des.getHeight();
		this.desWidth = des.getWidth();
	}

	/**
	 * Update information window code
	 * @param cod window from which you will extract the information
	 */
	public void AtualizarCod(JInternalFrame cod) {
		
		// Same one-time copy of bounds as AtualizarDes, for the code window.
		this.codX = cod.getX();
		this.codY = cod.getY();
		this.codHeight = cod.getHeight();
		this.codWidth = cod.getWidth();
	}

	/**
	 * Update the information of the window Required Knowledge
	 * @param obri window from which you will extract the information
	 */
	public void AtualizarObri(JInternalFrame obri) {
		
		// Same one-time copy of bounds as AtualizarDes, for the required knowledge window.
		this.obriX = obri.getX();
		this.obriY = obri.getY();
		this.obriHeight = obri.getHeight();
		this.obriWidth = obri.getWidth();
	}

	/**
	 * Update information of Desktop
	 * @param desk desktop from which you will extract the information
	 */
	public void AtualizarDesktop(JDesktopPane desk) {
		
		// Only the desktop's size is recorded, not its position.
		this.desktopHeight = desk.getHeight();
		this.desktopWidth = desk.getWidth();
	}

	/**
	 * Updates information of desktop icon
	 * @param icon Icon desktop where the information was taken
	 */
	public void AtualizarIconDes(JInternalFrame.JDesktopIcon icon) {
		
		// Only the icon's position is kept; its size is not stored.
		this.iconDesX = icon.getX();
		this.iconDesY = icon.getY();
	}

	/**
	 * Updates the information of the icon Required Knowledge
	 * @param icon icon of the required knowledge where the information was taken
	 */
	public void AtualizarIconObri(JInternalFrame.JDesktopIcon icon) {
		this.iconObriX = icon.getX();
		this.iconObriY = icon.getY();
	}

	/**
	 * Updates information of the icon code
	 * @param icon icon code which information was taken
	 */
	public void AtualizarIconCod(JInternalFrame.JDesktopIcon icon) {
		this.iconCodX = icon.getX();
		this.iconCodY = icon.getY();
	}

}
