/*
 * Holds the step history and the redo list. Both work as stacks: undo moves the last step from the
 * history to the redo list, and redo moves it back.
 */
package garreRa.core.storage;

import java.util.LinkedList;
import java.util.ListIterator;

/**
 * Historico dos passos em ordem de execucao, e a lista de passos desfeitos. So o historico e
 * gravado.
 */
public class ToSave {
	private LinkedList<StepOfExecution> historico = new LinkedList<StepOfExecution>();
	/**
	 * Has a getter but no setter, so the XML encoder skips it and an opened history always starts
	 * with an empty redo list.
	 */
	private LinkedList<StepOfExecution> redoList = new LinkedList<StepOfExecution>();

	public LinkedList<StepOfExecution> getHistorico() {
		return historico;
	}

	public void setHistorico(LinkedList<StepOfExecution> historico) {
		this.historico = historico;
	}

	public LinkedList<StepOfExecution> getRedoList() {
		return redoList;
	}

	public void addStep(StepOfExecution passo) {
		historico.add(passo);
	}

	public void clear() {
		historico.clear();
		redoList.clear();
	}

	/** Passa o ultimo passo do historico para a lista de redo. */
	public void desfazer() {
		// removeLast throws NoSuchElementException when the history is empty, so callers must
		// check first.
		redoList.add(historico.removeLast());
	}

	/** Passa o ultimo passo da lista de redo de volta ao historico. */
	public void refazer() {
		// Throws NoSuchElementException when there is nothing to redo; a step undone several times
		// returns in reverse order of undoing.
		historico.add(redoList.removeLast());
	}

	public ListIterator<StepOfExecution> getIterator() {
		return historico.listIterator();
	}
}
