/*
 * Defines the seven script function names shared by the three script classes, plus a descriptive
 * text for each that names its Flutomat counterpart. FunctionNames and Comments are parallel
 * arrays: index i of one belongs with index i of the other. Both follow the same order as the
 * DefaultFunctions tables in FlutomatScripts, BrackerScripts and TWCalcScripts.
 */
package renvarex.application.javascript;

public interface ScriptConstants {
		
	/**
	 * Each value must match the function name declared inside the script text. The getFunction
	 * methods in the script classes compare lookups against these strings, so a mismatch makes a
	 * lookup return null.
	 */
	public final static String EffectiveThickness = "effectiveThickness";
	public final static String EndCorrection = "endCorrection";
	public final static String EmbouchureCorrection = "embouchureCorrection";
	public final static String ClosedCorrection = "closedCorrection";
	public final static String CutoffFrequency ="cutoffFrequency";
	public final static String FirstHoleDistance = "firstHoleDistance";
	public final static String SubsequentHoleDistance = "subsequentHoleDistance";
	
	/**
	 * Descriptive texts, one per function. Each names the matching symbol used in the Flutomat
	 * code.
	 */
	public final static String ClosedCorrectionComment =
		"Closed hole for tone hole n.  The length of the vibrating air column is effectively increased by each closed tone hole which exists above the first open tone hole.\n" +
		"This function is called C_c(n) in the Flutomat code.\n";
	
	public final static String CutoffFrequencyComment =
		"Calculates the cutoff frequency above which the open hole correction is not valid.  Instrument should be designed so that all second register notes are well below this frequency.\n" +
		"This function is called f_c(n) in the Flutomat code.\n";
	
	public final static String EndCorrectionComment =
		"Calculates the distance from physical open end of flute to effective end of vibrating air column. The vibrating air column ends beyond the end of the flute and C_end is always positive.\n" +
		"This function is called C_end() in the Flutomat code.\n";

	public final static String EmbouchureCorrectionComment =
		"Calculates the distance from theoretical start of air column to the center of embouchure hole; the air column effectively extends beyond the blow hole center by this distance.\n" +
		"This function is called C_emb() in the Flutomat code.\n";
		
	public final static String EffectiveThicknessComment =
		"Effective wall thickness, i.e. height of air column at open finger holes - the air column extends out past the end of the hole by some proportion of the hole diameter\n" +
		"This function is called te(n) in the Flutomat code.\n";
	
	public final static String FirstHoleDistanceComment =
		"Calculates the effective distance from the first (\"single\") tone hole to the end of the vibrating air column when only that hole is open.\n" +
		"This function is called C_s() in Flutomat code. It is only used in iterative mode ";
	
	public final static String SubsequentHoleDistanceComment =
		"Calculates the effective distance from the second and subsequent tone holes to the end of the vibrating air column when all holes below are open. NOTE: the value of this correction is invalid if the frequency of the note played is above the cutoff frequency.\n" +
		"This function is called C_o(n) in Flutomat code. It is only used in iterative mode\n";
	
	/**
	 * Order here decides which comment pairs with which name. Adding a function means inserting it
	 * into both arrays at the same position, and into each DefaultFunctions table to keep the
	 * orders aligned.
	 */
	public final static String[] FunctionNames = {
		EndCorrection,
		ClosedCorrection,
		CutoffFrequency,
		EmbouchureCorrection,
		EffectiveThickness,
		FirstHoleDistance,
		SubsequentHoleDistance,
	};
	
	/**
	 * Same length and order as FunctionNames.
	 */
	public final static String[] Comments = {
		EndCorrectionComment,
		ClosedCorrectionComment,
		CutoffFrequencyComment,
		EmbouchureCorrectionComment,
		EffectiveThicknessComment,
		FirstHoleDistanceComment,
		SubsequentHoleDistanceComment,
	};

}
