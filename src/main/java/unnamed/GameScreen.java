/*
 * Runs a level-select menu when the current level is 0 and a timed play screen otherwise, with
 * level state kept in the GameContext and GameController singletons. a() sets up whichever mode is
 * active, a(int) handles keys, a(Graphics) draws, and b() advances the win and loss countdowns on
 * each call. The ready flag stays false while setup or a level change is pending, and the key and
 * update paths check it before acting. Level changes are requested with SETCURRENTLEVEL, carrying
 * either a level number or "next".
 */
package unnamed;

import com.jarbull.efw.manager.EMidlet;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameScreen extends com.jarbull.efw.manager.t
{
	/**
	 * These two counters are 0 when idle; once a win or a loss is seen, each one counts up on
	 * every b() call until it reaches 30.
	 */
	private int winCounter = 0;
	private int restartCounter = 0;
	private boolean ready = false;
	/**
	 * While true, b() skips all updates, but drawing and key handling still run.
	 */
	boolean paused = false;
	/**
	 * Cached in a() and used to place the in-game timer text.
	 */
	private int screenHeight;
	private int score = 0;
	private Timer tickTimer;
	/**
	 * Kept one above the value shown, because painting subtracts 1: 31 shows as 30. The score uses
	 * the same shown value.
	 */
	int timeLeft = 30 + 1;
	/**
	 * Zero-based index of the highlighted menu row; row n shows level n + 1.
	 */
	private int selectedLevel = 0;
	
	/**
	 * Filled at indices 1 to 12 by level number; indices 0, 13 and 14 are not used.
	 */
	private int[] levelX = new int[15];
	private int[] levelY = new int[15];

	public final void a()
	{
		ready = false;
		screenHeight = ScreenInfo.getInstance().getHeight();
		timeLeft = 30 + 1;

		if (GameContext.getInstance().getCurrentLevel() == 0)
		{
			ActionQueue.getInstance().clear();
			
			try
			{

				// Reads the x and y of each of the 12 menu buttons from the position file, with
				// field 1 as x and field 2 as y for entry n. A LoadException or IOException ends
				// the loop and leaves the unread positions at their earlier values, which are 0 on
				// the first run.
				for (int n = 1; n <= 12;n++)
				{


					XmlConfig.getInstance().load("/res/xml/project/position.xml");
					int x = Integer.parseInt(XmlConfig.getInstance().read(n, "level", 1));

					XmlConfig.getInstance().load("/res/xml/project/position.xml");
					int y = Integer.parseInt(XmlConfig.getInstance().read(n, "level", 2));

					levelX[n] = x;
					levelY[n] = y;
				}

			}
			catch (LoadException e)
			{
				e.printStackTrace();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}

		if (GameContext.getInstance().getCurrentLevel() > 0)
		{
			// Cleared so that a win or loss from the previous level does not carry into this one.
			winCounter = 0;
			restartCounter = 0;			
			ActionQueue.getInstance().clear();
			GameController.getInstance().init();
			Progress.reset();

			// Sprites go to Camera in this group order: write buttons, time icons, selectors,
			// background map, yes, no, flags. Within each group they are added last element first.
			for (int n = GameController.getInstance().getWriteButtons().size() - 1; n >= 0; n--)
			{
				final ObservableSprite write = (ObservableSprite)GameController.getInstance().getWriteButtons().elementAt(n);
				Camera.getInstance().addSprite(write);
			}
			
			for (int n = GameController.getInstance().getTimeIcons().size() - 1; n >= 0; n--)
			{
				final TimeIcon icon = (TimeIcon)GameController.getInstance().getTimeIcons().elementAt(n);
				Camera.getInstance().addSprite(icon);
			}
			
			for (int n = GameController.getInstance().getSelectorSprites().size() - 1; n >= 0; n--)
			{
				final ObservableSprite selector = (ObservableSprite)GameController.getInstance().getSelectorSprites().elementAt(n);
				Camera.getInstance().addSprite(selector);
			}

			final TileMap background = BackgroundMap.getInstance().buildBackground();
			Camera.getInstance().addSprite(background);

			for (int n = GameController.getInstance().getYesButtons().size() - 1; n >= 0; n--)
			{
				final ButtonSprite btnYes = (ButtonSprite)GameController.getInstance().getYesButtons().elementAt(n);
				Camera.getInstance().addSprite(btnYes);
			}

			for (int n = GameController.getInstance().getNoButtons().size() - 1; n >= 0; n--)
			{
				final ButtonSprite btnNo = (ButtonSprite)GameController.getInstance().getNoButtons().elementAt(n);
				Camera.getInstance().addSprite(btnNo);
			}
			
			for (int n = GameController.getInstance().getFlags().size() - 1; n >= 0; n--)
			{
				final FlagSprite flag = (FlagSprite)GameController.getInstance().getFlags().elementAt(n);
				Camera.getInstance().addSprite(flag);
			}

			// A fresh timer runs CountdownTask after one second and then every second. It is
			// handed to TimerManager, whose reset() is called by the restart path and the advance
			// path.
			tickTimer = new Timer();
			TimerManager.getInstance().setTimer(tickTimer);
			tickTimer.schedule(new CountdownTask(this), 1000, 1000);
		}
		
		ready = true;
	}


	public final void a(int keyCode)
	{
		switch (keyCode)
		{

		
			// Confirm key: on the menu it opens the selected level or the activation screen; in
			// play it sends FIRE to the flag layer.
			case -203:
			case 205:
			case 225:
			{
				if (GameContext.getInstance().getCurrentLevel() == 0 && ready)
				{
					// Rows past index 3, that is level 5 and up, open the activation screen while
					// a_4() returns 0.
					if (selectedLevel > 3 && com.jarbull.efw.manager.af.a().a_4() == 0)
					{
						final com.jarbull.efw.manager.a msg = new com.jarbull.efw.manager.a(this, "OPENMENU", "activationscreen");
						msg.b();
					}
					else
					{
						// Example: row 2 requests level 3. The queue, layers and controller are
						// reset first, and ready is then cleared so that further keys are ignored.
						int lvl = selectedLevel + 1;
							
						ActionQueue.getInstance().clear();
						LayerManager.reset();
						GameController.reset();
						
						final com.jarbull.efw.manager.a msg = new com.jarbull.efw.manager.a(this, "SETCURRENTLEVEL", Integer.toString(lvl));
						msg.b();
						ready = false;
					}


				}

				// When the menu branch above has just cleared ready, this check fails, so the same
				// key press never also sends FIRE.
				if (GameContext.getInstance().getCurrentLevel() > 0 && ready)
				{
					GameController.getInstance().getFlagLayer().notifyEvent("FIRE");
				}
			}
				break;

			case 202:
			case 221:
			{
				// Moves up, wrapping from row 0 to the last unlocked row; with 4 unlocked, 0
				// becomes 3.
				if (GameContext.getInstance().getCurrentLevel() == 0 && ready)
				{
					selectedLevel--;
					if (selectedLevel < 0)
						selectedLevel = ((FlagChallangeMidlet)FlagChallangeMidlet.getInstance()).unlockedLevels - 1;
				}
			}
				break;

			case 208:
			case 222:
			{
				// Moves down, wrapping past the last unlocked row back to 0; with 4 unlocked, 3
				// becomes 0.
				if (GameContext.getInstance().getCurrentLevel() == 0 && ready)
				{
					selectedLevel++;
					if (selectedLevel > ((FlagChallangeMidlet)FlagChallangeMidlet.getInstance()).unlockedLevels - 1)
						selectedLevel = 0;
				}
			}
				break;


			default:
				break;
		}

	}
	
	/**
	 * Restarts the current level. The level number is read before the managers are reset, then
	 * requested again, and ready stays false until setup runs again.
	 */
	private void resetLevel()
	{
		GameController.getInstance().getTimeLayer().notifyEvent("TIME UPDATE");
		int lvl = GameContext.getInstance().getCurrentLevel();
		
		LayerManager.reset();
		Camera.reset();
		TimerManager.getInstance().reset();
		
		final com.jarbull.efw.manager.a msg = new com.jarbull.efw.manager.a(this, "SETCURRENTLEVEL", Integer.toString(lvl));
		msg.b();
		ready = false;
	}

	public final void a(Graphics g)
	{
		// Shifts the origin by half the spare width and height so the content area is centred; a
		// 240-wide screen with 176-wide content shifts by 32.
		g.translate((ScreenInfo.getInstance().getWidth() - ScreenInfo.getInstance().getContentWidth()) / 2,
				(ScreenInfo.getInstance().getHeight() - ScreenInfo.getInstance().getContentHeight()) / 2);

		final TextMetrics metrics = TextMetrics.getInstance();
		metrics.setBackground(metrics.getImage("space"));

		if (GameContext.getInstance().getCurrentLevel() == 0)
		{
			g.setColor(0xCC0000);
			g.fillRect(0,0,ScreenInfo.getInstance().getWidth(),ScreenInfo.getInstance().getHeight());
			LayerManager.getInstance().render(g,0,0);
			StringBuffer levels;
			
			// Each of the 12 rows is labelled with StateParser's "level" string and N, followed by
			// BUY (rows past index 2 while a_4() returns 0) or the saved score.
			for (int n = 0;n < 12;n++)
			{
				levels = new StringBuffer(StateParser.getString("level") + " ");
				levels.append(n + 1);
				
				if (com.jarbull.efw.manager.af.a().a_4() == 0 && n > 2)
				{
					levels.append(" - " + "BUY");	
				}
				else
				{
					levels.append(" - " + ScoreStore.getLevelScore(n+1));
				}				
				Image image;
				// Rows at or past unlockedLevels use the locked button image. The colour set here
				// is also used for the selection outline.
				if (n >= ((FlagChallangeMidlet)FlagChallangeMidlet.getInstance()).unlockedLevels)	
				{
					image = ImageCache.getInstance().getImage("/project/images/levelselect/levelselectbutton0.png");
					g.setColor(0x13BCE0);
				}
				else
				{
					image = ImageCache.getInstance().getImage("/project/images/levelselect/levelselectbutton1.png");
					g.setColor(0xFFFFFF);
				}
				g.drawImage(image,levelX[n+1],levelY[n+1],0);
							
				if (selectedLevel == n) g.drawRect(levelX[n+1],levelY[n+1],image.getWidth(),image.getHeight());
				
				// Text starts 5 pixels to the right of the button image.
				metrics.drawText(g,levels.toString(),levelX[n+1] + image.getWidth() + 5,levelY[n+1]);
			}
			
			// The menu returns here, so the play layers and the timer are never drawn over it.
			return;
		}

		LayerManager.getInstance().render(g, 0, 0);
		GameController.getInstance().paint(g);

		metrics.setFont(0);
		// Drawn 8 pixels in from the left, at a height twice the width of "1" above the cached
		// screen height.
		metrics.drawText(g, Integer.toString(timeLeft - 1), 8, screenHeight - 2 * metrics.stringWidth("1"));
	}

	public final void b()
	{
		if (!paused)
		{
			if (GameContext.getInstance().getCurrentLevel() == 0 || !ready)
			{
				return;
			}
			
			GameController.getInstance().getSelectorLayer().notifyEvent("ANIMATION");
			GameController.getInstance().getFlagLayer().notifyEvent("AVAILABLE");
			GameController.getInstance().getFlagLayer().notifyEvent("MOVE DOWN");

			// Each outcome flag starts its own counter only once, since the counter must be 0.
			if (StateTracker.levelWon && winCounter == 0)
				winCounter = 1;
			if (StateTracker.levelLost && restartCounter == 0)
				restartCounter = 1;

			// The counter starts at 1 and is incremented in the same call, so it reaches 30 on the
			// 29th call after the loss is first seen.
			if (restartCounter > 0)
			{
				restartCounter++;
				// About 30 frames pass after the loss before the level restarts.
				if (restartCounter == 30)
				{
					resetLevel();
					restartCounter = 0;
				}
			}

			if (winCounter > 0)
			{
				winCounter++;
				if (winCounter == 30)
				{
					// Example: with 10 seconds shown (timeLeft 11) on level 3, the score is 10 × 3
					// × 37 = 1110.
					ready = false;

					// Score grows with the remaining time shown and the level number
					score = (timeLeft - 1) * GameContext.getInstance().getCurrentLevel() * 37;

					// Level 12 is the last: its score is saved and the win screen is opened with
					// the ScoreStore as source, instead of a next-level request.
					if (GameContext.getInstance().getCurrentLevel() == 12)
					{
						final ScoreStore ss = ScoreStore.getInstance();
						ScoreStore.saveScore(GameContext.getInstance().getCurrentLevel(), score);
						System.out.println("YOU WIN");
						TextMetrics.getInstance().setBackground(TextMetrics.getInstance().getImage("space"));

						final com.jarbull.efw.manager.a msg = new com.jarbull.efw.manager.a(ss, "OPENMENU", "youwinscreen");
						msg.b();
					}
					else
					{
						
						// For the other levels, layers, camera and timer are reset before the next
						// level is requested.
						LayerManager.reset();
						Camera.reset();
						TimerManager.getInstance().reset();
						// Only winning the last unlocked level opens the next one; the unlocked count is
						// saved from before the increment below.
						if (GameContext.getInstance().getCurrentLevel() == ((FlagChallangeMidlet)FlagChallangeMidlet.getInstance()).unlockedLevels)
						{
							EMidlet.getInstance().getSettings().a(new SaveEntry("lastlevel",Integer.toString(((FlagChallangeMidlet)FlagChallangeMidlet.getInstance()).unlockedLevels)));
							((FlagChallangeMidlet)FlagChallangeMidlet.getInstance()).unlockedLevels++;
						}
						ScoreStore.saveScore(GameContext.getInstance().getCurrentLevel(), score);

						final com.jarbull.efw.manager.a msg = new com.jarbull.efw.manager.a(this, "SETCURRENTLEVEL", "next");
						msg.b();
					}

					// ready is restored and the counter cleared at the end of both branches, so
					// this block runs once per win.
					ready = true;
					winCounter = 0;
				}
			}
		}
	}

	// Lets the countdown task restart the current level
	static void restartLevel(GameScreen screen)
	{
		screen.resetLevel();
	}
}
