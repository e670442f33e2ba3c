/*
 * Abstract base for factories that build lists of Circus laws. Its constructor stores an
 * Internacional message source and uses it to fill eighteen protected label fields, one for
 * simulation and one for each refinement kind, each from its own message code. Subclasses
 * implement createAll to build their laws, using the shared CircusPatternFactory for AST nodes and
 * the stored labels or createName for text. A static helper builds the set holding only the empty
 * set, so it can be called without an instance.
 */
package garreRa.core.crules.factories;

import garreRa.util.Internacional;

import java.util.Arrays;
import java.util.List;

import net.sourceforge.czt.circuspatt.ast.CircusPatternFactory;
import net.sourceforge.czt.circuspatt.impl.CircusPatternFactoryImpl;
import net.sourceforge.czt.circuspatt.util.CircusLaw;
import net.sourceforge.czt.z.ast.RefExpr;
import net.sourceforge.czt.z.ast.SetExpr;
import net.sourceforge.czt.z.ast.ZExprList;
import net.sourceforge.czt.z.ast.ZName;
import net.sourceforge.czt.z.util.ZString;

/**
 * A subclass must call the constructor with a message source, because every label is resolved
 * there.
 */
public abstract class LawsFactory {

	/** Builds the set expression containing only the empty set. */
	public static SetExpr montarConjuntoUnitarioDoConjuntoVazio() {
		// A local factory is created here because a static method cannot reach the instance field
		// factory.
		CircusPatternFactory factory = new CircusPatternFactoryImpl();
		// The empty-set symbol from ZString becomes a name with an empty stroke list and a null
		// third argument.
		ZName nomeConjuntoVazio = factory.createZName(ZString.EMPTYSET, factory.createZStrokeList(), null);
		// The reference is given an empty expression list, so it stands for the name alone.
		RefExpr conjuntoVazio = factory.createRefExpr(nomeConjuntoVazio, factory.createZExprList(),
				false, false);
		// The one-element list holds the single reference, so the set built next has exactly one
		// member: the empty set itself.
		ZExprList listaComConjuntoVazio = factory.createZExprList(Arrays.asList(conjuntoVazio));
		return factory.createSetExpr(listaComConjuntoVazio);
	}

	/**
	 * This initialiser runs before the constructor body, so the factory is ready for subclasses as
	 * soon as construction ends. setFactory can replace it with another implementation.
	 */
	protected CircusPatternFactory factory = new CircusPatternFactoryImpl();
	/**
	 * This is the source for every label and law name, and the constructor sets it before any
	 * lookup.
	 */
	protected Internacional inter;
	/**
	 * Each label below is set once, in the constructor, from a message code. The setters are
	 * private, so subclasses read these protected fields directly but cannot reassign them through
	 * a setter.
	 */
	protected String simulationType;
	protected String actionRefinementType;
	protected String assumptionRefinementType;
	protected String guardsRefinementType;
	protected String parallelismRefinementType;
	protected String interleavingRefinementType;
	protected String prefixRefinementType;
	protected String externalChoiceRefinementType;
	protected String internalChoiceRefinementType;
	protected String hidingRefinementType;
	protected String recursionRefinementType;
	protected String sequenceRefinementType;
	protected String chaosRefinementType;
	protected String variableBlocksRefinementType;
	protected String alternationRefinementType;
	protected String substitutionRefinementType;
	protected String schemaRefinementType;
	protected String processRefinementType;
	
	public CircusPatternFactory getFactory() {
		return factory;
	}
	
	public void setFactory(CircusPatternFactory factory) {
		this.factory = factory;
	}
	
	public LawsFactory(Internacional inter) {
		// This call must come first, because every lookup below goes through getInter(). Without
		// it that returns null and the first lookup throws NullPointerException.
		setInter(inter);

		// The one local variable rotulo is reused for each code. Each setter therefore has to
		// follow its own lookup immediately, or it would store the previous label.
		String rotulo = getInter().retornarMensagem("COD0543");
		setSimulationType(rotulo);
		
		rotulo = getInter().retornarMensagem("COD0544");
		setActionRefinementType(rotulo);
		
		rotulo = getInter().retornarMensagem("COD0573");
		setAssumptionRefinementType(rotulo);

		rotulo = getInter().retornarMensagem("COD0574");
		setGuardsRefinementType(rotulo);
		
		rotulo = getInter().retornarMensagem("COD0546");
		setSchemaRefinementType(rotulo);
		
		rotulo = getInter().retornarMensagem("COD0575");
		setParallelismRefinementType(rotulo);
		
		rotulo = getInter().retornarMensagem("COD0576");
		setInterleavingRefinementType(rotulo);
		
		rotulo = getInter().retornarMensagem("COD0577");
		setPrefixRefinementType(rotulo);
		
		rotulo = getInter().retornarMensagem("COD0578");
		setExternalChoiceRefinementType(rotulo);
		
		rotulo = getInter().retornarMensagem("COD0579");
		setInternalChoiceRefinementType(rotulo);
		
		rotulo = getInter().retornarMensagem("COD0580");
		setHidingRefinementType(rotulo);
		
		rotulo = getInter().retornarMensagem("COD0581");
		setRecursionRefinementType(rotulo);

		rotulo = getInter().retornarMensagem("COD0582");
		setSequenceRefinementType(rotulo);

		rotulo = getInter().retornarMensagem("COD0583");
		setChaosRefinementType(rotulo);
		
		rotulo = getInter().retornarMensagem("COD0584");
		setVariableBlocksRefinementType(rotulo);
		
		rotulo = getInter().retornarMensagem("COD0585");
		setAlternationRefinementType(rotulo);	
		
		rotulo = getInter().retornarMensagem("COD0586");
		setSubstitutionRefinementType(rotulo);			

		rotulo = getInter().retornarMensagem("COD0545");
		setProcessRefinementType(rotulo);		
	}
	
	/**
	 * The getter is protected so subclasses can resolve further message codes, as createName does.
	 */
	protected Internacional getInter() {
		return inter;
	}
	private void setInter(Internacional inter) {
		this.inter = inter;
	}
	
	/**
	 * These accessors are private, so subclasses reach the values through the protected fields
	 * instead.
	 */
	private String getSimulationType() {
		return simulationType;
	}

	private void setSimulationType(String simulationType) {
		this.simulationType = simulationType;
	}

	private String getActionRefinementType() {
		return actionRefinementType;
	}

	private void setActionRefinementType(String actionRefinementType) {
		this.actionRefinementType = actionRefinementType;
	}

	private String getAssumptionRefinementType() {
		return assumptionRefinementType;
	}

	private void setAssumptionRefinementType(String assumptionRefinementType) {
		this.assumptionRefinementType = assumptionRefinementType;
	}
	
	private String getGuardsRefinementType() {
		return guardsRefinementType;
	}

	private void setGuardsRefinementType(String guardsRefinementType) {
		this.guardsRefinementType = guardsRefinementType;
	}
	
	private String getParallelismRefinementType() {
		return parallelismRefinementType;
	}

	private void setParallelismRefinementType(String parallelismRefinementType) {
		this.parallelismRefinementType = parallelismRefinementType;
	}

	private String getInterleavingRefinementType() {
		return interleavingRefinementType;
	}

	private void setInterleavingRefinementType(String interleavingRefinementType) {
		this.interleavingRefinementType = interleavingRefinementType;
	}

	private String getPrefixRefinementType() {
		return prefixRefinementType;
	}

	private void setPrefixRefinementType(String prefixRefinementType) {
		this.prefixRefinementType = prefixRefinementType;
	}

	private String getExternalChoiceRefinementType() {
		return externalChoiceRefinementType;
	}

	private void setExternalChoiceRefinementType(String externalChoiceRefinementType) {
		this.externalChoiceRefinementType = externalChoiceRefinementType;
	}

	private String getInternalChoiceRefinementType() {
		return internalChoiceRefinementType;
	}

	private void setInternalChoiceRefinementType(String internalChoiceRefinementType) {
		this.internalChoiceRefinementType = internalChoiceRefinementType;
	}

	private String getHidingRefinementType() {
		return hidingRefinementType;
	}

	private void setHidingRefinementType(String hidingRefinementType) {
		this.hidingRefinementType = hidingRefinementType;
	}

	private String getRecursionRefinementType() {
		return recursionRefinementType;
	}

	private void setRecursionRefinementType(String recursionRefinementType) {
		this.recursionRefinementType = recursionRefinementType;
	}

	private String getSequenceRefinementType() {
		return sequenceRefinementType;
	}

	private void setSequenceRefinementType(String sequenceRefinementType) {
		this.sequenceRefinementType = sequenceRefinementType;
	}
	
	private String getChaosRefinementType() {
		return chaosRefinementType;
	}
	
	private void setChaosRefinementType(String chaosChoiceRefinementType) {
		this.chaosRefinementType = chaosChoiceRefinementType;
	}
	
	private String getVariableBlocksRefinementType() {
		return variableBlocksRefinementType;
	}
	
	private void setVariableBlocksRefinementType(String variableBlocksRefinementType) {
		this.variableBlocksRefinementType = variableBlocksRefinementType;
	}

	private String getAlternationRefinementType() {
		return alternationRefinementType;
	}

	private void setAlternationRefinementType(String alternationRefinementType) {
		this.alternationRefinementType = alternationRefinementType;
	}

	private String getSubstitutionRefinementType() {
		return substitutionRefinementType;
	}

	private void setSubstitutionRefinementType(String substitutionRefinementType) {
		this.substitutionRefinementType = substitutionRefinementType;
	}

	private String getSchemaRefinementType() {
		return this.schemaRefinementType;
	}
	
	private void setSchemaRefinementType(String schemaRefinementType) {
		this.schemaRefinementType = schemaRefinementType;
	}

	private String getProcessRefinementType() {
		return this.processRefinementType;
	}
	
	private void setProcessRefinementType(String processRefinementType) {
		this.processRefinementType = processRefinementType;
	}

	/**
	 * Each subclass builds and returns its laws here. All label fields are already filled by the
	 * time an instance exists to call it.
	 */
	public abstract List<CircusLaw> createAll();
	
	/**
	 * The text comes from looking up codName in the message source. Passing a code the constructor
	 * also used gives the same string as its field: COD0577 yields the same text as
	 * prefixRefinementType.
	 */
	protected String createName(LawType type, String codName) {
		return getInter().retornarMensagem(codName);
	}	
}
