/*
 * Holds the JavaScript source for seven named correction functions, pairing each ScriptConstants
 * name with script text in DefaultFunctions. Its own endCorrection and embouchureCorrection
 * replace the FlutomatScripts versions, and the other five are reused from there. getFunction
 * returns the text for one name, and getFunctionNames lists the names in table order.
 */
package renvarex.application.javascript;

public class BrackerScripts implements ScriptConstants {
	
	/**
	 * Scales the bore alone: a bore of 20 gives 11.2.
	 */
	private static final String DefaultEndCorrectionStr = "// This the HBracker function.\n" +
			"function endCorrection(whistle) {\n" +
			"    return 0.56 * whistle.bore;\n" +
			"}";
	
	/**
	 * Example with bore 20, width 10, length 8 and height 4: Bd is 400/80 = 5, De is 9, and the
	 * result is 5 * (4 + 2.7) = 33.5.
	 */
	private static final String DefaultEmbouchureCorrectionStr =
		"// This the HBracker function.\n" +
		"function embouchureCorrection(whistle) {\n" +
		"    embHeight = whistle.embouchure.height; \n" +
		"    bore = whistle.bore;\n" +
		"    embWidth = whistle.embouchure.width;\n" +
		"    embLength = whistle.embouchure.length;\n" +
		"    Bd = (bore * bore) / (embWidth * embLength);\n" +
		"    De = (embWidth + embLength) / 2;\n" +
		"    return Bd * (embHeight + 0.3 * De);\n" +
		"}";
	
	// This is the defaulted functions for the HBracker calculation, the rest taken from flutomat.
	// Each entry should be function name and function definition
	static final String[][] DefaultFunctions = {
		{EndCorrection, DefaultEndCorrectionStr},
		{ClosedCorrection, FlutomatScripts.DefaultClosedCorrectionStr},
		{CutoffFrequency, FlutomatScripts.DefaultCutoffFrequencyStr},
		{EmbouchureCorrection, DefaultEmbouchureCorrectionStr},
		{EffectiveThickness, FlutomatScripts.DefaultEffectiveThicknessStr},
		{FirstHoleDistance, FlutomatScripts.DefaultFirstHoleDistanceStr},
		{SubsequentHoleDistance, FlutomatScripts.DefaultSubsequentHoleDistanceStr},
	};

	/**
	 * Linear scan that stops at the first matching name; an unknown or null name yields null.
	 */
	public final static String getFunction(String name) {
		String found = null;
		for(int i=0; found==null && i<DefaultFunctions.length; i++) {
			if(DefaultFunctions[i][0].equals(name)) {
				found = DefaultFunctions[i][1];
			}
		}
		return found;
	}

	/**
	 * Builds a new array on each call, in the same order as the table.
	 */
	public final static String[] getFunctionNames() {
		String[] names = new String[DefaultFunctions.length];
		for(int i=0; i<names.length; i++) {
			names[i] = DefaultFunctions[i][0];
		}
		return names;
	}
}
