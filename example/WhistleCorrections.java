import java.util.function.UnaryOperator;

import javax.script.Invocable;
import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;

import renvarex.application.javascript.BrackerScripts;
import renvarex.application.javascript.FlutomatScripts;
import renvarex.application.javascript.ScriptConstants;
import renvarex.application.javascript.TWCalcScripts;

// Loads the scripts of each method into a JavaScript engine of its own, as the calculator does,
// and prints their corrections for one whistle.
public class WhistleCorrections {

	// One whistle, in millimetres: hole[0] is the open end of the bore, holes 1 to 6 the tone holes from the lowest up.
	private static final String WhistleStr =
		"var whistle = { bore: 12, wallThickness: 1, speedOfSound: 345000,\n" +
		"    embouchure: { width: 10, length: 4, height: 5 }, hole: [] };\n" +
		"var positions = [280, 230, 205, 180, 150, 128, 105];\n" +
		"var sizes = [12, 7, 7, 6, 6, 5, 5];\n" +
		"for (var i = 0; i < positions.length; i++) {\n" +
		"    whistle.hole[i] = { whistle: whistle, holeNumber: i, position: positions[i], size: sizes[i], isThumbHole: false };\n" +
		"}";

	public static void main(String[] args) throws Exception {
		printMethod("Flutomat", FlutomatScripts.getFunctionNames(), FlutomatScripts::getFunction);
		printMethod("TWCalc", TWCalcScripts.getFunctionNames(), TWCalcScripts::getFunction);
		printMethod("HBracker", BrackerScripts.getFunctionNames(), BrackerScripts::getFunction);
	}

	/**
	 * Each method declares the same function names, so it gets a fresh engine; loading two methods
	 * into one engine would let the later scripts replace the earlier ones.
	 */
	private static void printMethod(String method, String[] names, UnaryOperator<String> scripts) throws Exception {
		// getEngineByName returns null when the platform has no JavaScript engine, and the first
		// eval then throws NullPointerException.
		ScriptEngine engine = new ScriptEngineManager().getEngineByName("javascript");
		for(int i=0; i<names.length; i++) {
			engine.eval(scripts.apply(names[i]));
		}
		engine.eval(WhistleStr);
		System.out.println(method);
		System.out.println("  " + call(engine, ScriptConstants.EndCorrection, "whistle"));
		System.out.println("  " + call(engine, ScriptConstants.EmbouchureCorrection, "whistle"));
		// The length is read through Number, so either an integer or a floating result from the
		// engine works.
		int holes = ((Number) engine.eval("whistle.hole.length")).intValue();
		// Starts at 1 because hole[0] is the open end. Hole 1 uses FirstHoleDistance, and every
		// later hole uses SubsequentHoleDistance.
		for(int i=1; i<holes; i++) {
			String hole = "whistle.hole[" + i + "]";
			System.out.println("  hole " + i + ": " + call(engine, ScriptConstants.ClosedCorrection, hole) +
				", " + call(engine, ScriptConstants.EffectiveThickness, hole) +
				", " + call(engine, ScriptConstants.CutoffFrequency, hole) +
				", " + call(engine, i == 1 ? ScriptConstants.FirstHoleDistance : ScriptConstants.SubsequentHoleDistance, hole));
		}
	}

	// Calls one function of the engine on a whistle or a hole, and formats its name and result.
	private static String call(ScriptEngine engine, String function, String argument) throws Exception {
		// The argument is an expression such as whistle.hole[3], evaluated into the script object
		// the function receives. A result that is not a Number fails the cast.
		Object result = ((Invocable) engine).invokeFunction(function, engine.eval(argument));
		return String.format("%s %.4f", function, ((Number) result).doubleValue());
	}
}
