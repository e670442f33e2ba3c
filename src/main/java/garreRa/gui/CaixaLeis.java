package garreRa.gui;

import garreRa.core.ExternalManager;
import garreRa.core.NoPrograma;
import garreRa.util.CodigoParametro;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.JTextField;

import net.sourceforge.czt.base.ast.Term;
import net.sourceforge.czt.circuspatt.util.CircusLaw;
import net.sourceforge.czt.rules.RuleApplicationException;
import net.sourceforge.czt.rules.unification.UnificationException;

/**
 * Read-only field that shows the chosen law. A left click lists the laws to pick from. A right
 * click opens the apply/details popup, but only once a law has replaced the placeholder text.
 */
public class CaixaLeis extends JTextField{

	private static final long serialVersionUID = -1715076912517106544L;
	/** The interface of application edition */
	private ExternalManager gerInterface;
	/** Dialog to parameter exibition */
	private JDialog telaParametro;
	/** number of parameter window */
	private int numeroTelaParam = 0;
    
	/** Whether the font was already changed from the initial italic one */
	private boolean changeFont;
	/** The popupMenu of law*/
	JPopupMenu popUpMenu;
	/** item to apply the law*/
	private JMenuItem aplicar;
	/** item to exibition dialog with info about law*/
	private JMenuItem exibir;
	/**
	 * CaixaLeis constructor
	 */
    public CaixaLeis(ExternalManager gerInterface)
    {
        // An exception from jbInit is printed, not rethrown, so construction itself never fails.
        try {
            // atribui o gerenciador de interface
        	this.gerInterface = gerInterface;
        	changeFont = false;
        	// jbInit reads messages and sizes through gerInterface, so the manager must be stored
        	// before it runs.
        	this.jbInit();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
    
    
    /**
     * Try to apply the given law
     */
    public void aplicarLei(CircusLaw leiSelecionada)
    {
    	
    	
    	// retorna o programa selecionado
        NoPrograma noPrograma = gerInterface.getSelectedProg();
        // se existe um programa para ser aplicada a lei
        if(noPrograma != null)
        {
            // se existe uma lei selecionada
            if(leiSelecionada != null)
            {
            	// try to apply the law
                try
                {						
                	// tenta aplicar a lei
                    gerInterface.applyLaw(noPrograma, leiSelecionada);                    
                }
                catch(RuleApplicationException e)
                {
                    // A failure whose cause is a UnificationException means the law could not be
                    // unified with the selected program. It is shown with COD0482 as the message
                    // and COD0481 as the title.
                    if(e.getCause() instanceof UnificationException)
                    {
                        JOptionPane.showMessageDialog(null, 
                        		this.retornarMensagem("COD0482"), 
                        		this.retornarMensagem("COD0481"), JOptionPane.ERROR_MESSAGE);
                        e.getCause().printStackTrace();
                    }  
                }                
            }
            else
            {
            	// The status text set by the caller is cleared here, just as it is when no program
            	// is selected.
            	JOptionPane.showMessageDialog(null, this.retornarMensagem("COD0063"), "Erro", JOptionPane.ERROR_MESSAGE);
            	gerInterface.setarStatus("");
            	gerInterface.setarFocus();
            }
        }            
        else
        {
        	JOptionPane.showMessageDialog(null, retornarMensagem("COD0464"), "Erro", JOptionPane.ERROR_MESSAGE);
        	gerInterface.setarStatus("");
        	gerInterface.setarFocus();
        }
    }
    
    /**
     * Returns the text of the selected law
     * @return the text shown in the field
     */
    public String retornarLeiSelecionada(){
		return this.getText();
    }
    
    
    /**
     * Try to apply the selected law
     */
    public void aplicarLei()
    {
    	
    	// retorna o programa selecionado
        NoPrograma noPrograma = gerInterface.getSelectedProg();
        // se existe um programa para ser aplicada a lei
        if(noPrograma != null)
        {
        	// Unlike the overload, the law comes from the manager rather than from a parameter.
        	CircusLaw leiSelecionada = gerInterface.retornarLeiSelecionada();
            // se existe uma lei selecionada
            if(leiSelecionada != null)
            {
            	// try to apply the law
                try
                {						
                	// tenta aplicar a lei
                    gerInterface.applyLaw(noPrograma, leiSelecionada);                    
                }
                catch(RuleApplicationException e)
                {
                	e.printStackTrace();
                    if(e.getCause() instanceof UnificationException)
                    {
                        JOptionPane.showMessageDialog(null, 
                        		this.retornarMensagem("COD0482"), 
                        		this.retornarMensagem("COD0481"), JOptionPane.ERROR_MESSAGE);
                        e.printStackTrace();
                    }  
                }                
            }
            else
            {
            	JOptionPane.showMessageDialog(null, this.retornarMensagem("COD0063"), "Erro", JOptionPane.ERROR_MESSAGE);
            	gerInterface.setarStatus("");
            	gerInterface.setarFocus();
            }
        }            
        else
        {
        	JOptionPane.showMessageDialog(null, this.retornarMensagem("COD0464"), "Erro", JOptionPane.ERROR_MESSAGE);
        	gerInterface.setarStatus("");
        	gerInterface.setarFocus();
        }
    }
    
    /**
     * Apply a selected law
     * @throws UnificationException
     */
    public void btnAplicar_actionPerformed(ActionEvent e) throws UnificationException {
        // seta o status no sistema
    	gerInterface.setarStatus(this.retornarMensagem("COD0040"));
        // The status message is set before applying. aplicarLei clears it only on the paths where
        // the program or the law is missing.
        this.aplicarLei();    
    }

    /**
     * @return  número da janela de parâmetro
     */
    public int getNumJanelaParam()
    {
        return this.numeroTelaParam;
    }

    
    /**
     *  Metodo invocado pelo clique com o botão direito para mostrar o menu
     * @param e
     */
    private void mostrarPopMenu(MouseEvent e)
  	{
  		// The popup is not shown while the field still holds the placeholder from COD0592, so
  		// apply and details are offered only after a law is picked. This is a text comparison, so
  		// it depends on the same message coming back here and in jbInit.
  		if(!this.getText().equals(this.retornarMensagem("COD0592")))
  		{
  	 		popUpMenu.show(e.getComponent(), e.getX(), e.getY());                        
  		}
  	}
   
    /**
     * Open one dialog with the details about law
     */
    private void ExibirDetalhes_actionPerformed(){
    	// Details open only when the manager has a selected law; otherwise the click does nothing.
    	CircusLaw leiSelecionada = gerInterface.retornarLeiSelecionada();
    	if(leiSelecionada != null)
    	{
    		InfoLei infoLei = new InfoLei(leiSelecionada,gerInterface);
    		infoLei.setVisible(true);
    	}
    	
    }
    
    
    /**
     * instance the component
     * @throws Exception
     */
    private void jbInit() throws Exception
    {
    	this.setEditable(false);
    	this.setEnabled(true);
    	this.setBackground(SystemColor.WHITE);
    	// Placeholder shown until a law is chosen; mostrarPopMenu compares against this exact
    	// text.
    	this.setText(retornarMensagem("COD0592"));
    	this.setFont(new Font("", Font.ITALIC, 10));
    	// Widths are percentages of the manager's horizontal size with integer division. For 1000
    	// the minimum is 80, the maximum 350 and the preferred 200. The height stays at 20.
    	this.setMinimumSize(new Dimension((8 * gerInterface.getTamanhoHorizontal()) / 100,20));
    	this.setMaximumSize(new Dimension((35 * gerInterface.getTamanhoHorizontal()) / 100,20));
    	this.setPreferredSize(new Dimension((20 * gerInterface.getTamanhoHorizontal()) / 100,20));
    	
    	// create the nodePopMenu
  		popUpMenu = new JPopupMenu();
  		aplicar = new JMenuItem();
  		exibir = new JMenuItem();
  		// set the name of MenuItem     
  		aplicar.setText(this.retornarMensagem("COD0288"));
  		exibir.setText(this.retornarMensagem("COD0273"));
        // capture the events
  		aplicar.addActionListener(new ActionListener()
  		{
	      		public void actionPerformed(ActionEvent e)
	      		{
	      			try {
						// Application failures are handled inside aplicarLei; this catch only
						// prints.
						btnAplicar_actionPerformed(e);
					} catch (UnificationException e1) {
						e1.printStackTrace();
					}

	      		}
       	});   
  		exibir.addActionListener(new ActionListener()
  		{
	      		public void actionPerformed(ActionEvent e)
	      		{
	      			ExibirDetalhes_actionPerformed();

	      		}
      	});   
  		
      // add the menuItem on the popUpMenu
  		popUpMenu.add(aplicar);
  		popUpMenu.add(new JSeparator());
  		popUpMenu.add(exibir);
  		
  		this.addMouseListener(new MouseListener()
  		{
  			public void mouseClicked(MouseEvent e)
  			{
  				// if left mouse clicked
  				if(e.getButton() == MouseEvent.BUTTON1)
  				{
  					mostrarLeis(e);
    			}
  				else if(e.getButton() == MouseEvent.BUTTON3)
  				{
  					// popuUp the popUpMenu
  	  				mostrarPopMenu(e);
  				}
  				// Runs after every click, left or right, with whatever program and law are
  				// selected at that moment.
  				HabilitarAplicarLei();
  			}
  			public void mouseEntered(MouseEvent e)
    		{
    		}
    		public void mouseExited(MouseEvent e)
    		{
    		}
    		public void mousePressed(MouseEvent e)
    		{
    		}
    		public void mouseReleased(MouseEvent e)
    		{
    		}
  			
  		});
  		
    }

    /**
     * Method used to display the laws available in the system
     * @param e	MouseEvent in which the method was invoked
     */
    protected void mostrarLeis(MouseEvent e) {
		// Create the menu
		JPopupMenu menuLeis = new JPopupMenu();
		// The laws go into a submenu filled by the manager, and every item shares the one listener
		// below.
		JMenu lei = new JMenu();

		// Initialize the action listeners which will control the selected condition
		ActionListener action = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setarTexto(e);
			}
		};

		// initialize the menu with the possible conditions
		gerInterface.inicializarMenuDeLeis(lei, action);
		// add the menu
		menuLeis.add(lei);

		// show
		menuLeis.show(e.getComponent(), e.getX(), e.getY());
		
	}
    
    /**
     * Just set the value in the selected into the dialog 
     * @param e
     */
    protected void setarTexto(ActionEvent e) {

		// if the source is a menuItem
		if (e.getSource() instanceof JMenuItem) {
			// set the text on the field
			if(!changeFont)
			{
				// The placeholder is italic. The first chosen law switches to a plain font of the
				// same size, and the flag stops this from being redone on later choices.
				this.setFont(new Font("", Font.PLAIN, 10));
				changeFont = true;
			}
			// The chosen item's text becomes both the field text and its tooltip. Only after that
			// is the development screen asked to refresh its selection.
			this.setText(((JMenuItem) e.getSource()).getText());
			this.setToolTipText(((JMenuItem) e.getSource()).getText());
			gerInterface.retornarTelaDesenvolvimento().atualizar_Selecao();
		}
	}
    
    /**
     * Check if the law is aplicable;
     */
    private void HabilitarAplicarLei()
  	{
  		// The popup's apply item is disabled first. It is re-enabled only when the selected
  		// program has a term and the law in the box is among the laws the manager reports as
  		// applicable to that term. With no program or no term, only the popup item is disabled and
  		// the manager is not called.
  		NoPrograma noProgramaSelecionado = gerInterface.getSelectedProg();
  		CircusLaw leiInBox = gerInterface.retornarLeiSelecionada();
  		Term termoSelecionado = null;
  		// if it exists a selected node 
  		if (noProgramaSelecionado != null)
  		{  
  		    termoSelecionado = noProgramaSelecionado.getPrograma();  		    
  		}	  			  			  			
  		// put all as not aplicable
  		aplicar.setEnabled(false);
  			// if the term selected is diferent from null
  		if (termoSelecionado != null)
  		{  			
  			// put the item(law) aplicable aplicable
  		    if(gerInterface.aplicableLaws(termoSelecionado).contains(leiInBox))
  		    {    
  	  			  gerInterface.HabilitarAplicarLei();
  	  			  aplicar.setEnabled(true);
  	  			  gerInterface.retornarTelaDesenvolvimento().selecionarLinhas();
  		    }
  		    // put the item as not aplicable
  		    else gerInterface.DesabilitarAplicarLei();
 
  		}  		  		
  		
  
  	}
    
    /**
	 * Show the dialog parameter
	 * @param cod the code of contain in the node
	 * @param nomeJoker name of the joker asked for
	 * @return the text typed, or null when the dialog is cancelled
	 */
	public String mostrarTelaParametro (CodigoParametro cod, String nomeJoker)
	{		
		// A new parameter dialog is built on every call and replaces the one kept in
		// telaParametro. Its argument is read as soon as its own mostrarTelaParametro returns.
		telaParametro = new TelaParametro(gerInterface);
		((TelaParametro)telaParametro).mostrarTelaParametro(cod, nomeJoker);
		return ((TelaParametro)telaParametro).getArgument();		
	}
	
	 /**
		 * This method show the traduction of codigo for the current translate
		 * @param codigo code of the message to be traducted
		 * @return string traducted
		 */
		public String retornarMensagem(String codigo)
		{
			// retorna a mensagem a partir do gerInterface
			return gerInterface.getMessage(codigo);
		}
    
}
