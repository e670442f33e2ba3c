package garreRa.core.idt;

import garreRa.util.Identificador;

/**
 * Anotação para o uso de um indicador em expressões lógicas em uma ação.
 * Este indicador indica a situação de um bloco.
 */
public class IdtAnn {
	/**
	 * Boxed, but the constructor always stores an int, so incrIdt and decrIdt never unbox null.
	 */
	private Integer idt;
	private Identificador which;
	
	public IdtAnn(int x, Identificador identifier) {
		this.idt 	= x;
		this.which 	= identifier;
	}

	public Identificador getWhich() {
		return which;
	}

	public Integer getIdt() {
		return idt;
	}
	
	public void setIdt(int k) {
		idt = k;
	}
	
	public void incrIdt() {
		idt += 1;
	}
	
	public void decrIdt() {
		idt -= 1;
	}
}
