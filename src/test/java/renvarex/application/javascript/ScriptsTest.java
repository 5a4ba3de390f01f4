/*
 * Checks the JavaScript correction functions of three whistle-design methods against formulas
 * written out in Java. Each numeric test builds a fresh engine with load, which evaluates every
 * script of one method and then the shared test whistle, and call runs one named function on an
 * expression evaluated in that engine. The catalogue test checks that all three methods list the
 * shared function names, that each script defines its function, which scripts TWCalc and Bracker
 * share with Flutomat, and that an unknown name yields null.
 */
package renvarex.application.javascript;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.function.UnaryOperator;

import javax.script.Invocable;
import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;

import org.junit.Test;

/**
 * Implementing the interface lets the constant names, FunctionNames and Comments be used without
 * qualification.
 */
public class ScriptsTest implements ScriptConstants {

	/**
	 * Expected values are computed in Java doubles, so this absolute tolerance only absorbs
	 * rounding differences between the two arithmetics.
	 */
	private static final double Delta = 1e-9;

	// bore 12, wall 1; hole[0] is the open end; hole 2 is a thumb hole.
	private static final String WhistleStr =
		"var whistle = { bore: 12, wallThickness: 1, speedOfSound: 345000,\n" +
		"    embouchure: { width: 10, length: 4, height: 5 }, hole: [] };\n" +
		"var positions = [300, 250, 230, 200];\n" +
		"var sizes = [12, 6, 5, 4];\n" +
		"for (var i = 0; i < positions.length; i++) {\n" +
		"    whistle.hole[i] = { whistle: whistle, holeNumber: i, position: positions[i], size: sizes[i], isThumbHole: i == 2 };\n" +
		"}";

	// Loads all seven scripts of one method in getFunctionNames() order, then the whistle, as a caller does.
	private static ScriptEngine load(String[] names, UnaryOperator<String> scripts) throws Exception {
		// Each method gets its own engine because all three define functions under the same names,
		// which would overwrite one another in a shared engine.
		ScriptEngine engine = new ScriptEngineManager().getEngineByName("javascript");
		for(int i=0; i<names.length; i++) {
			engine.eval(scripts.apply(names[i]));
		}
		engine.eval(WhistleStr);
		return engine;
	}

	private static double call(ScriptEngine engine, String function, String argument) throws Exception {
		// The argument is a JavaScript expression, evaluated first so the function receives the
		// live object; a hole still reaches its whistle through its whistle field, and a
		// non-numeric result fails the cast.
		return ((Number) ((Invocable) engine).invokeFunction(function, engine.eval(argument))).doubleValue();
	}

	@Test
	public void flutomat() throws Exception {
		ScriptEngine engine = load(FlutomatScripts.getFunctionNames(), FlutomatScripts::getFunction);
		// 0.6133 * 12 / 2 gives 3.6798.
		assertEquals(0.6133 * 12 / 2, call(engine, EndCorrection, "whistle"), Delta);
		assertEquals((12.0 / 7) * (12.0 / 7) * 10.84 * 1 * 7 / (12 + 2 * 1), call(engine, EmbouchureCorrection, "whistle"), Delta);
		assertEquals(0.25 * 1 * (6.0 / 12) * (6.0 / 12), call(engine, ClosedCorrection, "whistle.hole[1]"), Delta);
		// Wall plus 0.75 times the hole size: 1 + 4.5 = 5.5.
		assertEquals(1 + 0.75 * 6, call(engine, EffectiveThickness, "whistle.hole[1]"), Delta);
		// The spacing used is from the open end to hole 1, 300 - 250 = 50.
		assertEquals(345000 / (2 * Math.PI) * (6.0 / 12) / Math.sqrt((1 + 0.75 * 6) * (300 - 250)),
			call(engine, CutoffFrequency, "whistle.hole[1]"), Delta);
		assertEquals((1 + 0.75 * 6) / ((6.0 / 12) * (6.0 / 12) + (1 + 0.75 * 6) / (300 - 250)),
			call(engine, FirstHoleDistance, "whistle.hole[1]"), Delta);
		// Hole 2 lies 250 - 230 = 20 above hole 1 and has size 5.
		assertEquals(20.0 / 2 * (Math.sqrt(1 + 4 * (1 + 0.75 * 5) / 20 * (12.0 / 5) * (12.0 / 5)) - 1),
			call(engine, SubsequentHoleDistance, "whistle.hole[2]"), Delta);
		// hole 2 is a thumb hole, so hole 3 measures from hole 1
		assertEquals(50.0 / 2 * (Math.sqrt(1 + 4 * (1 + 0.75 * 4) / 50 * (12.0 / 4) * (12.0 / 4)) - 1),
			call(engine, SubsequentHoleDistance, "whistle.hole[3]"), Delta);
	}

	@Test
	public void twCalc() throws Exception {
		ScriptEngine engine = load(TWCalcScripts.getFunctionNames(), TWCalcScripts::getFunction);
		// Embouchure area 10 * 4 * 2π, about 251.33.
		double embArea = 10 * 4 * 2 * Math.PI;
		assertEquals((Math.PI * 12 * 12 * 0.25 / embArea) * (1 + 1.5 * Math.sqrt(embArea / Math.PI)),
			call(engine, EmbouchureCorrection, "whistle"), Delta);
		assertEquals(1 * (6.0 / 12) * (6.0 / 12) / 4, call(engine, ClosedCorrection, "whistle.hole[1]"), Delta);
		assertEquals(1 + 0.6133 * 6, call(engine, EffectiveThickness, "whistle.hole[1]"), Delta);
		assertEquals((1 + 0.6133 * 6) / ((6.0 / 12) * (6.0 / 12) + (1 + 0.6133 * 6) / (300 - 250)),
			call(engine, FirstHoleDistance, "whistle.hole[1]"), Delta);
		// hole 2 is a thumb hole, so hole 3 measures from hole 1
		assertEquals(50 * 0.5 * (Math.sqrt(1 + 4 * (1 + 0.6133 * 4) / 50 * (12.0 / 4) * (12.0 / 4)) - 1),
			call(engine, SubsequentHoleDistance, "whistle.hole[3]"), Delta);
	}

	@Test
	public void hBracker() throws Exception {
		ScriptEngine engine = load(BrackerScripts.getFunctionNames(), BrackerScripts::getFunction);
		assertEquals(0.56 * 12, call(engine, EndCorrection, "whistle"), Delta);
		// 144 / 40 = 3.6, times 5 + 2.1 = 7.1, gives 25.56.
		assertEquals((12.0 * 12 / (10 * 4)) * (5 + 0.3 * (10 + 4) / 2), call(engine, EmbouchureCorrection, "whistle"), Delta);
	}

	@Test
	public void catalogue() {
		// Comments must pair one to one with FunctionNames.
		assertEquals(FunctionNames.length, Comments.length);
		List<String> twCalcOwn = Arrays.asList(ClosedCorrection, EmbouchureCorrection, EffectiveThickness, FirstHoleDistance, SubsequentHoleDistance);
		List<String> brackerOwn = Arrays.asList(EndCorrection, EmbouchureCorrection);
		assertArrayEquals(FunctionNames, FlutomatScripts.getFunctionNames());
		assertArrayEquals(FunctionNames, TWCalcScripts.getFunctionNames());
		assertArrayEquals(FunctionNames, BrackerScripts.getFunctionNames());
		for(String name : FunctionNames) {
			String flutomat = FlutomatScripts.getFunction(name);
			assertTrue(name, flutomat.contains("function " + name + "("));
			assertTrue(name, TWCalcScripts.getFunction(name).contains("function " + name + "("));
			assertTrue(name, BrackerScripts.getFunction(name).contains("function " + name + "("));
			// the rest are Flutomat's
			assertEquals(name, !twCalcOwn.contains(name), TWCalcScripts.getFunction(name).equals(flutomat));
			assertEquals(name, !brackerOwn.contains(name), BrackerScripts.getFunction(name).equals(flutomat));
		}
		// Each catalogue returns null rather than throwing for a name it does not list.
		assertNull(FlutomatScripts.getFunction("noSuchFunction"));
		assertNull(TWCalcScripts.getFunction("noSuchFunction"));
		assertNull(BrackerScripts.getFunction("noSuchFunction"));
	}
}
