/*
 * Holds the TWCalc variant of the JavaScript correction scripts. closedCorrection,
 * embouchureCorrection, effectiveThickness, firstHoleDistance and subsequentHoleDistance are
 * defined here, while endCorrection and cutoffFrequency come from FlutomatScripts. The
 * DefaultFunctions table pairs each ScriptConstants name with its source, and getFunction and
 * getFunctionNames read that table.
 */
package renvarex.application.javascript;

public class TWCalcScripts implements ScriptConstants {

	/**
	 * Gives the same value as the Flutomat form, wall * (size/bore)² / 4; size 10, bore 20 and
	 * wall 4 give 0.25.
	 */
	private static final String DefaultClosedCorrectionStr = 
		"// This the TWCalc function.\n" +
		"function closedCorrection(hole) {\n" +
		"    bore = hole.whistle.bore;\n" +
		"    holeSize = hole.size;\n" +
		"    p = (holeSize / bore) * (holeSize / bore);\n" +
		"    cls = (hole.whistle.wallThickness * p) / 4;\n" +
		"    return cls;\n" +
		"}";

	/**
	 * Treats width * length * 2π as the area, so embRadius is sqrt(2 * width * length). Example
	 * with width 4, length 2, bore 20 and wall 4: the area is 16π, the radius is 4, 100π/16π =
	 * 6.25, and times (4 + 6) gives 62.5.
	 */
	private static final String DefaultEmbouchureCorrectionStr =
		"// This the TWCalc function.\n" +
		"function embouchureCorrection(whistle) {\n" +
		"    emb = whistle.embouchure;\n" +
		"    embArea = (emb.width * emb.length * 2 * Math.PI);\n" +
		"    embRadius = Math.sqrt(embArea / Math.PI);\n" +
		"    bore = whistle.bore;\n" +
		"    embDist = ((Math.PI * bore * bore * 0.25) / embArea);\n" +
		"    ccc = ((whistle.wallThickness + 1.5 * embRadius));\n" +
		"    embDist = embDist * ccc;\n" +
		"    return embDist;\n" +
		"    return r;\n" +
		"}";
	
	/**
	 * Uses 0.6133 of the hole size where FlutomatScripts uses 0.75; wall 4 and size 10 give
	 * 10.133.
	 */
	private static final String DefaultEffectiveThicknessStr =
		"// This the TWCalc function.\n" +
		"function effectiveThickness(hole) {\n" +
		"    return hole.whistle.wallThickness + (0.6133 * hole.size);\n" +
		"}";

	/**
	 * Spacing comes from the hole numbered one lower rather than from hole[0], so holeNumber must
	 * be at least 1. Example with size 10, bore 20, te 10 and spacing 40: 0.25 + 0.25 = 0.5, so
	 * the result is 20.
	 */
	private static final String DefaultFirstHoleDistanceStr =
		"// This the TWCalc function.\n" +
		"function firstHoleDistance(hole) {\n" +
		"    bore = hole.whistle.bore;\n" +
		"    holeSize = hole.size;\n" +
		"    pow = (holeSize / bore) * (holeSize / bore);\n" +
		"    previousHole = hole.whistle.hole[hole.holeNumber - 1];\n" +
		"    holeSpacing = previousHole.position - hole.position;\n" +
		"    chimney = effectiveThickness(hole);\n" +
		"    q = chimney * (1 / holeSpacing);\n" +
		"    r = pow + q;\n" +
		"    openCorrection = chimney / r;\n" +
		"    return openCorrection;\n" +
		"}";

	/**
	 * Gives the same result as the Flutomat form, computed as spacing/2 * (sqrt(1 + 4 te/spacing *
	 * (bore/size)²) - 1). A thumb hole just above moves the spacing to the hole two lower.
	 */
	private static final String DefaultSubsequentHoleDistanceStr = 
		"// This the TWCalc function.\n" +
		"function subsequentHoleDistance(hole) {\n" +
		"    prevHole = hole.whistle.hole[hole.holeNumber - 1];\n" +
		"    // if previous hole is a thumbHole we need to go back one more to find\n" +
		"    // an open tone hole.\n" +
		"    if (prevHole.isThumbHole) {\n" +
		"    \tprevHole = hole.whistle.hole[hole.holeNumber - 2];\n" +
		"    }\n" +
		"    holeSpacing = prevHole.position - hole.position;\n" +
		"    bore = hole.whistle.bore;\n" +
		"    holeSize = hole.size;\n" +
		"    a = bore / holeSize;\n" +
		"    b = a * a;\n" +
		"    c = 4.0 * effectiveThickness(hole) / holeSpacing * b;\n" +
		"    d = Math.sqrt(1.0 + c);\n" +
		"    openCorrection = holeSpacing * 0.5 * (d - 1.0);\n" +
		"    return openCorrection;\n" +
		"}\n";
	
	// This is the defaulted functions for the TWCalc calculation, the rest taken from flutomat.
	// Each entry should be function name and function definition
	static final String[][] DefaultFunctions = {
		{EndCorrection, FlutomatScripts.DefaultEndCorrectionStr},
		{ClosedCorrection, DefaultClosedCorrectionStr},
		{CutoffFrequency, FlutomatScripts.DefaultCutoffFrequencyStr},
		{EmbouchureCorrection, DefaultEmbouchureCorrectionStr},
		{EffectiveThickness, DefaultEffectiveThicknessStr},
		{FirstHoleDistance, DefaultFirstHoleDistanceStr},
		{SubsequentHoleDistance, DefaultSubsequentHoleDistanceStr},
	};

	/**
	 * Linear scan that returns the first match; an unknown or null name yields null.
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
	 * Returns a new array of names on each call.
	 */
	public final static String[] getFunctionNames() {
		String[] names = new String[DefaultFunctions.length];
		for(int i=0; i<names.length; i++) {
			names[i] = DefaultFunctions[i][0];
		}
		return names;
	}
}
