/*
 * Holds the default JavaScript source for the seven correction functions, each string defining one
 * function of a hole or whistle object. DefaultFunctions maps ScriptConstants names to that
 * source. BrackerScripts and TWCalcScripts read several of these package-visible strings directly
 * to fill their own tables. getFunction looks a script up by name, and getFunctionNames lists the
 * names in table order.
 */
package renvarex.application.javascript;

public class FlutomatScripts implements ScriptConstants {
	/**
	 * Example: size 10, bore 20 and wall 4 give 0.25 * 4 * 0.25 = 0.25.
	 */
	static final String DefaultClosedCorrectionStr =
		"// This the default (flutomat) function.\n" +
		" function closedCorrection(hole) {\n" +
		"    ratio = hole.size / hole.whistle.bore;\n" +
		"    ratio = ratio * ratio;\n" +
		"    return 0.25 * hole.whistle.wallThickness * ratio;\n" +
		"}";


	/**
	 * Measures spacing to the hole numbered one lower, so holeNumber must be at least 1. The
	 * result is speedOfSound/(2π) * (size/bore) / sqrt(te * spacing). The string also defines
	 * effectiveThickness, which the function calls.
	 */
	static final String DefaultCutoffFrequencyStr =
		"// This the default (flutomat) function.\n" +
		"function cutoffFrequency(hole) {\n" +
		"    whistle = hole.whistle;\n" +
		"    holeNum = hole.holeNumber;\n" +
		"    dist = whistle.hole[holeNum - 1].position - whistle.hole[holeNum].position;\n" +
		"    sqrtTerm = Math.sqrt(effectiveThickness(whistle.hole[holeNum]) * dist);\n" +
		"    ratio = whistle.speedOfSound / (2 * Math.PI);\n" +
		"    ratio = ratio * (whistle.hole[holeNum].size / whistle.bore);\n" +
		"    ratio = ratio / sqrtTerm;\n" +
		"    return ratio;\n" +
		"}\n\n" +
		"// We need this here for the momment.... FIX later\n" +
		"function effectiveThickness(hole) {\n" +
		"    return hole.whistle.wallThickness + (0.75 * hole.size);\n" +
		"}";

	/**
	 * Takes 0.6133 times the bore radius; a bore of 20 gives 6.133.
	 */
	static final String DefaultEndCorrectionStr =
		"// This the default (flutomat) function.\n" +
		"function endCorrection(whistle) {\n" +
		"    return 0.6133 * whistle.bore / 2;\n" +
		"}";
	
	/**
	 * Example with bore 20, width and length 10, and wall 4: Demb is 10 and (20/10)² = 4. Then 4 *
	 * 10.84 * 4 * 10 = 1734.4, and dividing by 28 gives about 61.94.
	 */
	static final String DefaultEmbouchureCorrectionStr =
		"// This the default (flutomat) function.\n" +
		"function embouchureCorrection(whistle) {\n" +
		"    Demb = (whistle.embouchure.width + whistle.embouchure.length) / 2;\n" +
		"    r = (whistle.bore / Demb) * (whistle.bore / Demb);\n" +
		"    r = r * 10.84 * whistle.wallThickness * Demb;\n" +
		"    r = r / (whistle.bore + (2 * whistle.wallThickness)); \n" +
		"    return r;\n" +
		"}";
	
	/**
	 * Wall 4 and hole size 8 give 4 + 6 = 10.
	 */
	static final String DefaultEffectiveThicknessStr = 
		"// This the default (flutomat) function.\n" +
		"function effectiveThickness(hole) {\n" +
		"    return hole.whistle.wallThickness + (0.75 * hole.size);\n" +
		"}";

	/**
	 * Calls effectiveThickness, so that function must be defined in the same script scope. Spacing
	 * is measured from hole[0], giving te / ((size/bore)² + te / spacing).
	 */
	static final String DefaultFirstHoleDistanceStr =
		"// This the default (flutomat) function.\n" +
		"function firstHoleDistance(hole) {\n" +
		"    first = effectiveThickness(hole);\n" +
		"    second = hole.size / hole.whistle.bore;\n" +
		"    second = second * second;\n" +
		"    third = first / (hole.whistle.hole[0].position - hole.position);\n" +
		"    return first / (second + third);\n" +
		"}\n";

	/**
	 * Example: spacing 20, te 10, bore/size 2 gives 10/20 * 4 * 4 + 1 = 9; the square root is 3,
	 * minus 1 is 2, and times 10 gives 20. When the previous hole is a thumb hole, holeNumber must
	 * be at least 2.
	 */
	static final String DefaultSubsequentHoleDistanceStr = 
		"// This the default (flutomat) function.\n" +
		"function subsequentHoleDistance(hole) {\n" +
		"    prevHole = hole.whistle.hole[hole.holeNumber - 1];\n" +
		"    // if previous hole is a thumbHole we need to go back one more to find\n" +
		"    // an open tone hole.\n" +
		"    if (prevHole.isThumbHole) {\n" +
		"    \tprevHole = hole.whistle.hole[hole.holeNumber - 2];\n" +
		"    }\n" +
		"    delta = prevHole.position - hole.position;\n" +
		"    first = delta / 2;\n" +
		"    second = effectiveThickness(hole) / delta;\n" +
		"    second = second * (hole.whistle.bore / hole.size) * (hole.whistle.bore / hole.size);\n" +
		"    second = second * 4;\n" +
		"    second = second + 1;\n" +
		"    second = Math.sqrt(second) - 1;\n" +
		"    return first * second;\n" +
		"}\n";

	// This is the defaulted functions from the base flutomat calculation.
	// Each entry should be function name and function definition
	static final String[][] DefaultFunctions = {
		{EndCorrection, DefaultEndCorrectionStr},
		{ClosedCorrection, DefaultClosedCorrectionStr},
		{CutoffFrequency, DefaultCutoffFrequencyStr},
		{EmbouchureCorrection, DefaultEmbouchureCorrectionStr},
		{EffectiveThickness, DefaultEffectiveThicknessStr},
		{FirstHoleDistance, DefaultFirstHoleDistanceStr},
		{SubsequentHoleDistance, DefaultSubsequentHoleDistanceStr},
	};

	public final static String getFunction(String name) {
		String found = null;
		for(int i=0; found==null && i<DefaultFunctions.length; i++) {
			if(DefaultFunctions[i][0].equals(name)) {
				found = DefaultFunctions[i][1];
			}
		}
		return found;
	}

	public final static String[] getFunctionNames() {
		String[] names = new String[DefaultFunctions.length];
		for(int i=0; i<names.length; i++) {
			names[i] = DefaultFunctions[i][0];
		}
		return names;
	}
}
