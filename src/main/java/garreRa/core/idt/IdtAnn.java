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
	
	public IdtAnn(int idt, Identificador identifier) {
		this.idt 	= idt;
		this.which 	= identifier;
	}

	public Identificador getWhich() {
		return which;
	}

	public Integer getIdt() {
		return idt;
	}
	
	public void setIdt(int idt) {
		this.idt = idt;
	}
	
	public void incrIdt() {
		idt += 1;
	}
	
	public void decrIdt() {
		idt -= 1;
	}
}
