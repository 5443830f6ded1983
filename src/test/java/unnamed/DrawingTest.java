package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

public class DrawingTest {

	@Before
	public void startTheDevice() throws InterruptedException {
		// Every test starts from a freshly started game.
		Emulator.start();
	}

	private static Image filled(int width, int height, int color) {
		final Image image = Image.createImage(width, height);
		final Graphics g = image.getGraphics();
		g.setColor(color);
		g.fillRect(0, 0, width, height);
		return image;
	}

	private static int[] pixels(Image image) {
		final int[] pixels = new int[image.getWidth() * image.getHeight()];
		image.getRGB(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
		for (int i = 0; i < pixels.length; i++) {
			// Drops the alpha byte, so pixels compare as 0xRRGGBB.
			pixels[i] &= 0xFFFFFF;
		}
		return pixels;
	}

	@Test
	public void theTimelineMovesFlashesAndFadesActors() {
		ImageCache.getInstance().put("actor", filled(10, 10, 0xFFFFFF));
		final Actor moved = new Actor("actor");
		final Actor faded = new Actor("actor");
		final TimelineManager timeline = TimelineManager.getInstance();
		timeline.setMaxTime(100);
		// With the segment from 0 to 10, time 5 is half way along the path: (100, 50) / 2 = (50,
		// 25).
		final Action path = new Action("path", moved, 1, new int[] {0, 0, 100, 50});
		path.setPosition(0, 10);
		timeline.add(path);
		final Action flash = new Action("flash", moved, 9, new int[] {0});
		flash.setPosition(0, 10);
		timeline.add(flash);
		final Action fade = new Action("fade", faded, 0, new int[] {200});
		fade.setPosition(0, 10);
		timeline.add(fade);
		// Adding the fade sets the actor's alpha to its start value at once. At time 5 it is half
		// of 200.
		assertEquals(200, faded.getAlpha());

		timeline.update(5);
		assertEquals(50, moved.getX());
		assertEquals(25, moved.getY());
		assertFalse(moved.isVisible());
		assertEquals(100, faded.getAlpha());

		// Passing the end of the segment plays its last step.
		timeline.update(10);
		assertEquals(90, moved.getX());
		assertEquals(45, moved.getY());
		timeline.update(20);
		assertFalse(moved.isVisible());
		// Once past the segment the flash turns back.
		timeline.update(30);
		assertTrue(moved.isVisible());

		// The sine table is 16.16 fixed point: 65536 is 1.0.
		assertEquals(0, FixedPointMath.sine(0));
		assertEquals(65536, FixedPointMath.cosine(0));
		// A quarter turn from 90 to 180 degrees on an ellipse 20 by 10 about (100, 100): half way,
		// at 135 degrees, x is 100 - 20 * 0.707 and y 100 - 10 * 0.707 (y grows downwards).
		final Actor turned = new Actor("actor");
		// The radii are given in 16.16 fixed point. At time 45, half of 40..50, x = 100 - 14.14 =
		// 85.86 and y = 100 - 7.07 = 92.93, both cut down to 85 and 92.
		final Action turn = new Action("turn", turned, 2, new int[] {90, 180, 100, 100, 0, 20 << 16, 10 << 16});
		turn.setPosition(40, 50);
		timeline.add(turn);
		timeline.update(45);
		assertEquals(85, turned.getX());
		assertEquals(92, turned.getY());
	}

	@Test
	public void aSpriteSheetWithoutDataHasNoFramesAndAMatrixKeepsItsLastValue() {
		// A missing data file gives an empty frame list, not an exception.
		assertTrue(new SpriteSheet("none", "glyphs", "/font/none.txt").getFrames().isEmpty());
		final int[][] matrix = SpriteSheet.parseMatrix("{{1,2,3},{4,5,6}}");
		assertEquals(3, matrix[0][2]);
		assertEquals(6, matrix[1][2]);
	}

	@Test
	public void colourAndImageEffects() {
		// Step 1 of 2 is half way, channel by channel with integer division: 0xFF / 2 = 0x7F, 0x80
		// / 2 = 0x40, 0x40 / 2 = 0x20.
		assertEquals(0x7F4020, ColorUtil.interpolate(0x000000, 0xFF8040, 1, 2));
		final Image cropped = ImageEffects.crop(filled(20, 10, 0x102030), 5, 4, true);
		assertEquals(5, cropped.getWidth());
		assertEquals(4, cropped.getHeight());
		// Each channel goes up by 0x10: 0x102030 becomes 0x203040.
		assertEquals(0x203040, pixels(ImageEffects.adjust(cropped, 0x10))[0]);
	}

	/** The smallest and largest x and y of black pixels: {x0, y0, x1, y1}. */
	private static int[] ink(Image image) {
		final int[] p = pixels(image);
		// Starts inverted, so the first black pixel sets all four. An image with no black leaves
		// MAX_VALUE and -1.
		final int[] box = {Integer.MAX_VALUE, Integer.MAX_VALUE, -1, -1};
		for (int i = 0; i < p.length; i++) {
			if (p[i] == 0) {
				final int x = i % image.getWidth(), y = i / image.getWidth();
				box[0] = Math.min(box[0], x);
				box[1] = Math.min(box[1], y);
				box[2] = Math.max(box[2], x);
				box[3] = Math.max(box[3], y);
			}
		}
		return box;
	}

	@Test
	public void aTextBoxCentresOneLineAndWrapsALongText() {
		final TextBox box = new TextBox("box");
		final int lineHeight = TextMetrics.getInstance().stringHeight("Hi");
		box.setText("Hi");
		Image image = filled(150, 150, 0xFFFFFF);
		box.paint(image.getGraphics());
		int[] ink = ink(image);
		// Centred: the left margin equals the right margin (149 - x1) within 2 pixels.
		assertEquals(150 - 1 - ink[2], ink[0], 2);
		assertTrue(ink[1] >= (150 - lineHeight) / 2 && ink[3] < (150 + lineHeight) / 2);

		box.setText("one two three four five six seven eight nine ten eleven twelve");
		image = filled(150, 150, 0xFFFFFF);
		box.paint(image.getGraphics());
		ink = ink(image);
		assertTrue(ink[0] <= 2);
		assertTrue(ink[3] - ink[1] > 2 * lineHeight);
	}

	@Test
	public void anImageLayerTilesItsArea() {
		ImageCache.getInstance().put("tile", filled(10, 10, 0xFF0000));
		// A 25x15 area at (5, 5) covers x 5..29 and y 5..19, so the third tile column is cut to 5
		// pixels. The checks lie just inside and just outside each edge.
		final ImageLayer layer = new ImageLayer("tiles", "tile", 25, 15);
		layer.setPosition(5, 5);
		LayerManager.getInstance().addLayer(layer);
		final Image image = filled(40, 40, 0xFFFFFF);
		LayerManager.getInstance().render(image.getGraphics(), 0, 0);
		final int[] p = pixels(image);
		assertEquals(0xFF0000, p[5 * 40 + 5]);
		assertEquals(0xFF0000, p[19 * 40 + 29]);
		assertEquals(0xFFFFFF, p[20 * 40 + 29]);
		assertEquals(0xFFFFFF, p[19 * 40 + 30]);
		assertEquals(0xFFFFFF, p[4 * 40 + 5]);
	}

	@Test
	public void textIsDrawnAndMeasuredInASpriteSheetFont() {
		// Three strips 4, 5 and 3 wide, each its own colour, so every glyph can be told apart. A +
		// B is 4 + 5 = 9 wide.
		final Image glyphs = Image.createImage(12, 6);
		final Graphics g = glyphs.getGraphics();
		g.setColor(0xFF0000);
		g.fillRect(0, 0, 4, 6);
		g.setColor(0x00FF00);
		g.fillRect(4, 0, 5, 6);
		g.setColor(0x0000FF);
		g.fillRect(9, 0, 3, 6);
		ImageCache.getInstance().put("glyphs", glyphs);
		final TextMetrics metrics = TextMetrics.getInstance();
		metrics.setFont(new SpriteSheet("font", "glyphs", "/font/font.txt"), 0);
		assertEquals(9, metrics.stringWidth("AB"));
		assertEquals(6, metrics.stringHeight("AB"));
		final Image image = filled(40, 30, 0xFFFFFF);
		// Z is not in the font: its place takes the "?" glyph.
		metrics.drawText(image.getGraphics(), "ABZ", 10, 20);
		final int[] p = pixels(image);
		// Drawn from (10, 20): A covers x 10..13, B x 14..18 down to y 25, and "?" x 19..21. x 22
		// stays white.
		assertEquals(0xFF0000, p[20 * 40 + 10]);
		assertEquals(0x00FF00, p[25 * 40 + 14]);
		assertEquals(0x0000FF, p[22 * 40 + 21]);
		assertEquals(0xFFFFFF, p[22 * 40 + 22]);
		metrics.setFontSize(0);
		assertTrue(metrics.stringWidth("AB") != 9);
	}
}
