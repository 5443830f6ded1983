/*
 * Builds and holds, as one shared instance, the sprites and layers of the play screen: thirty time
 * icons, one flag sprite per flag of the current region with a hidden yes and no button on each,
 * three hidden write buttons, and the yes/no selector with three state labels. init must run
 * before the getters, which return null until it has; reset drops the instance so the next
 * getInstance starts empty. Counts and positions come from XML files, and a load or parse error is
 * printed and skips the rest of init. paint draws the three selector labels.
 */
package unnamed;

import java.io.IOException;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class GameController {

	/**
	 * Created on the first getInstance call; reset sets it back to null.
	 */
	private static GameController instance = null;
	
	//** time attributes
	
	private SpriteLayer timeL;
	/**
	 * Receives the time layer's events; CountdownTask reaches it through getScene to set the
	 * remaining time.
	 */
	private TimeEventHandler te;
	/**
	 * The thirty TimeIcon sprites, in the order added, which is index 29 first.
	 */
	Vector times;
	
	//** flag attributes
	
	private SpriteLayer flagL;
	/**
	 * Scene object for the flag layer; it is told the flag count before the layer is made.
	 */
	private FlagRow fr;
	Vector flags;

	
	/**
	 * One yes and one no button per flag, added in the same loop pass as its flag, so element k of
	 * each vector belongs to element k of flags.
	 */
	Vector buttonsYes, buttonsNo;

	

	
	//** button attributes
	
	private SpriteLayer buttonL;
	private ResponseHandler re;
	/**
	 * The three write buttons, in the order write3, write2, write1.
	 */
	Vector buttons;
	
	//** selector attributes
	
	private YesNoSelector yns;
	/**
	 * The layer holds only the selector itself, while ynsSprites lists the four sprites the
	 * selector shows.
	 */
	private SpriteLayer ynsL;
	private AnimationEventHandler ae;
	Vector ynsSprites;

	//** position variables
	
	private int x1, y1;
	/**
	 * Set by the hide methods and cleared only by init; paint draws empty text in place of a
	 * hidden label.
	 */
	private boolean label1Hidden, label2Hidden, label3Hidden;

	// label visibility; the argument is ignored
	  public final void hideFirstLabel(boolean b){
		  label1Hidden = true;
	  }
	  public final void hideSecondLabel(boolean b){
		  label2Hidden = true;
	  }
	  public final void hideThirdLabel(boolean b){
		  label3Hidden = true;
	  }
	 
	private GameController(){
		
	}
	
	public static GameController getInstance() {
		if( instance == null ) {
			instance = new GameController();
		}
		return instance;
	}
	
	/**
	 * Only clears the reference; the next getInstance builds a fresh controller, which needs init
	 * again.
	 */
	public static void reset() {
		instance = null;
	}

	/**
	 * The region in GameContext must be set before this runs, since initFlags reads it. Order
	 * matters: initFlags fills flags before placeSelectors picks from it, and yns must exist
	 * before placeSelectors positions it.
	 */
	public final void init() {
		
		label1Hidden = false;
		label2Hidden = false;
		label3Hidden = false;
		
		// ========== set time images ==========
		
		times = new Vector();
			
			// scenes & layers
			
			te = new TimeEventHandler();
			timeL = new SpriteLayer(te);
			
			// time sprites
			
			for( int i = 29; i >=0; i--) {
				TimeIcon t = new TimeIcon("/project/images/time.png");
				t.setIndex(i);
				times.addElement(t);
				timeL.addSprite(t);
			}
		
		
		// ========== set flag images ==========
		
		try {
			
			// An exception here skips the write buttons, the selector and its placing, so those
			// fields stay null.
			initFlags();
			
			// ========= initializing Buttons ===========
			
			initWriteButtons();
			
			
			// The no image is passed first, matching the constructor's parameter order.
			yns = new YesNoSelector("/project/images/selectno.png","/project/images/selectyes.png");
			ae = new AnimationEventHandler();
			ynsL = new SpriteLayer(ae);
			ynsSprites = new Vector();
			
			// The vector keeps the order no-top, no-bottom, yes-top, yes-bottom.
			ynsSprites.addElement(yns.getNoSpriteTop());
			ynsSprites.addElement(yns.getNoSpriteBottom());
			
			
			ynsSprites.addElement(yns.getYesSpriteTop());
			ynsSprites.addElement(yns.getYesSpriteBottom());
			
			
			// Every XML read here is preceded by a fresh load of its file; select1 and select2
			// give the top and bottom sprite positions, column 1 for x and column 2 for y.
			XmlConfig.getInstance().load("/res/xml/project/position.xml");
			int s1x = Integer.parseInt(XmlConfig.getInstance()
					.read(1, "select1", 1));
			XmlConfig.getInstance().load("/res/xml/project/position.xml");
			int s1y = Integer.parseInt(XmlConfig.getInstance()
					.read(1, "select1", 2));
			XmlConfig.getInstance().load("/res/xml/project/position.xml");
			int s2x = Integer.parseInt(XmlConfig.getInstance()
					.read(1, "select2", 1));
			XmlConfig.getInstance().load("/res/xml/project/position.xml");
			int s2y = Integer.parseInt(XmlConfig.getInstance()
					.read(1, "select2", 2));
			
			yns.setSpritePositions(s1x, s1y, s2x, s2y);
			
			// Starts with the no pair showing and the yes pair hidden.
			yns.setSelected(false);
			ynsL.addSprite(yns);
			placeSelectors();
	
		} catch (LoadException e) {
			e.printStackTrace();
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		

	}
	
	public final Vector getTimeIcons() {
		return times;
	}
	
	public final SpriteLayer getTimeLayer() {
		return timeL;
	}

	public final TimeEventHandler getScene() {
		return te;
	}
	
	/**
	 * Reads the flag count for the current region, then builds each flag with its state text, its
	 * two hidden buttons, and its place in the flag layer.
	 */
	private void initFlags() throws IOException, LoadException {
		
		 XmlConfig.getInstance().load("/res/xml/project/project.xml");
			// Column 2 of the "flags" entry in the region's row gives the count; a value of 5
			// yields flags numbered 1 to 5 with indexes 0 to 4.
			int numFlags = Integer.parseInt(XmlConfig.getInstance()
					.read(GameContext.getInstance().getRegion(), "flags", 2));
			
			flags = new Vector();
			
			//initializing buttons
			
			buttonsYes = new Vector();
			buttonsNo = new Vector();
			
			fr = new FlagRow();
			fr.setCount(numFlags);
			flagL = new SpriteLayer(fr);
			 
			// Runs from the last flag down, so flags element 0 holds the flag with index numFlags
			// - 1; number is the 1-based id used for the XML row and the image name. With 5 flags
			// the first pass has i = 4 and number = 5, loading the image ending in _5.png.
			for( int i = numFlags - 1; i >= 0; i--) {
				int number = i + 1;
				FlagSprite f;
				// Regions come in pairs that share a data file and an image folder: 1 and 2, 3 and
				// 4, 5 and 6, 7 and 8, 9 and 10, 11 and 12; the image prefix 1 to 6 matches the
				// pair.
				switch( GameContext.getInstance().getRegion() ) {
				case 1:
					
					XmlConfig.getInstance().load("/res/xml/project/europa.xml");
					// The flag's state text comes from column 1 of its row and is parsed by
					// StateParser before being stored on the sprite.
					String st = XmlConfig.getInstance().read(number, "state", 1);
					f = new FlagSprite("/project/images/europa/flags/1_" + number + ".png");
					f.setState(StateParser.parse(st));
					break;
				case 2:
					XmlConfig.getInstance().load("/res/xml/project/europa.xml");
					st = XmlConfig.getInstance().read(number, "state", 1);
					f = new FlagSprite("/project/images/europa/flags/1_" + number + ".png");
					f.setState(StateParser.parse(st));
					break;
				case 3:
					XmlConfig.getInstance().load("/res/xml/project/north_america.xml");
					st = XmlConfig.getInstance().read(number, "state", 1);
					f = new FlagSprite("/project/images/north_america/flags/2_" + number +".png");
					f.setState(StateParser.parse(st));
					break;
				case 4:
					XmlConfig.getInstance().load("/res/xml/project/north_america.xml");
					st = XmlConfig.getInstance().read(number, "state", 1);
					f = new FlagSprite("/project/images/north_america/flags/2_" + number +".png");
					f.setState(StateParser.parse(st));
					break;
				case 5:
					XmlConfig.getInstance().load("/res/xml/project/south_america.xml");
					st = XmlConfig.getInstance().read(number, "state", 1);
					f = new FlagSprite("/project/images/south_america/flags/3_" + number + ".png");
					f.setState(StateParser.parse(st));
					break;
				case 6:
					XmlConfig.getInstance().load("/res/xml/project/south_america.xml");
					st = XmlConfig.getInstance().read(number, "state", 1);
					f = new FlagSprite("/project/images/south_america/flags/3_" + number + ".png");
					f.setState(StateParser.parse(st));
					break;
				case 7:
					XmlConfig.getInstance().load("/res/xml/project/africa.xml");
					st = XmlConfig.getInstance().read(number, "state", 1);
					f = new FlagSprite("/project/images/africa/flags/4_" + number + ".png");
					f.setState(StateParser.parse(st));
					break;
				case 8:
					XmlConfig.getInstance().load("/res/xml/project/africa.xml");
					st = XmlConfig.getInstance().read(number, "state", 1);
					f = new FlagSprite("/project/images/africa/flags/4_" + number + ".png");
					f.setState(StateParser.parse(st));
					break;
				case 9:
					XmlConfig.getInstance().load("/res/xml/project/asia.xml");
					st = XmlConfig.getInstance().read(number, "state", 1);
					f = new FlagSprite("/project/images/asia/flags/5_" + number + ".png");
					f.setState(StateParser.parse(st));
					break;
				case 10:
					XmlConfig.getInstance().load("/res/xml/project/asia.xml");
					st = XmlConfig.getInstance().read(number, "state", 1);
					f = new FlagSprite("/project/images/asia/flags/5_" + number + ".png");
					f.setState(StateParser.parse(st));
					break;
				case 11:
					XmlConfig.getInstance().load("/res/xml/project/australia.xml");
					st = XmlConfig.getInstance().read(number, "state", 1);
					f = new FlagSprite("/project/images/australia/flags/6_" + number + ".png");
					f.setState(StateParser.parse(st));
					break;
				case 12:
					XmlConfig.getInstance().load("/res/xml/project/australia.xml");
					st = XmlConfig.getInstance().read(number, "state", 1);
					f = new FlagSprite("/project/images/australia/flags/6_" + number + ".png");
					f.setState(StateParser.parse(st));
					break;
				default:
					f = null;
					break;
				}
				// Each flag gets its 0-based index and the total count, then joins both the flags
				// vector and the flag layer.
				f.setIndex(i);
				f.setCount(numFlags);
				flags.addElement(f);
				
				flagL.addSprite(f);
				
				ButtonSprite b;
				//button yes
				b = SpriteLayer.createButton("/project/images/yes.png");
				// Yes and no buttons share one spot, offset from the flag's corner by a quarter of
				// the button's size: a 40x20 button on a flag at (100, 50) sits at (110, 55). Both
				// start hidden.
				b.setPosition(f.getX()+ b.getWidth()/4, f.getY()+b.getHeight()/4);
				b.setVisible(false);
				buttonsYes.addElement(b);
				//button no
				b = SpriteLayer.createButton("/project/images/no.png");
				b.setPosition(f.getX()+ b.getWidth()/4, f.getY()+b.getHeight()/4);
				b.setVisible(false);
				buttonsNo.addElement(b);
			}
			
	}
	
	public final Vector getYesButtons(){
		return buttonsYes;
	}
	
	public final Vector getNoButtons(){
		return buttonsNo;
	}
	
	public final Vector getFlags() {
		return flags;
	}
	
	public final SpriteLayer getFlagLayer() {
		return flagL;
	}
	
	/**
	 * The loop runs i = 0, 1, 2 and each pass takes exactly one branch, so images write3, write2
	 * and write1 pair with positions right1, right2 and right3; every button starts hidden and
	 * goes into both the layer and the vector.
	 */
	private void initWriteButtons() throws IOException, LoadException {
		
		buttons = new Vector();
		
		//initializing scene and layer
						re = new ResponseHandler();
						buttonL = new SpriteLayer(re);
						
			for(int i = 0; i <= 2; i++){
				
				if( i == 0){
					
					ObservableSprite b = SpriteLayer.createObservable("/project/images/write3.png");
					b.setVisible(false);
					XmlConfig.getInstance().load("/res/xml/project/position.xml");
					int bx = Integer.parseInt(XmlConfig.getInstance()
							.read(1, "right1", 1));
					XmlConfig.getInstance().load("/res/xml/project/position.xml");
					int by = Integer.parseInt(XmlConfig.getInstance()
							.read(1, "right1", 2));
					b.setPosition(bx, by);
					buttonL.addSprite(b);
					buttons.addElement(b);
				}
				
					if( i == 1){
					
					ObservableSprite b = SpriteLayer.createObservable("/project/images/write2.png");
					b.setVisible(false);
					XmlConfig.getInstance().load("/res/xml/project/position.xml");
					int bx = Integer.parseInt(XmlConfig.getInstance()
							.read(1, "right2", 1));
					XmlConfig.getInstance().load("/res/xml/project/position.xml");
					int by = Integer.parseInt(XmlConfig.getInstance()
							.read(1, "right2", 2));
					b.setPosition(bx, by);
					buttonL.addSprite(b);
					buttons.addElement(b);
				}

				if( i == 2){
					
					ObservableSprite b = SpriteLayer.createObservable("/project/images/write1.png");
					b.setVisible(false);
					XmlConfig.getInstance().load("/res/xml/project/position.xml");
					int bx = Integer.parseInt(XmlConfig.getInstance()
							.read(1, "right3", 1));
					XmlConfig.getInstance().load("/res/xml/project/position.xml");
					int by = Integer.parseInt(XmlConfig.getInstance()
							.read(1, "right3", 2));
					b.setPosition(bx, by);
					buttonL.addSprite(b);
					buttons.addElement(b);
				}
		}
	}
	
	public final Vector getWriteButtons() {
		return buttons;
	}
	
	public final SpriteLayer getButtonLayer() {
		return buttonL;
	}
	
	public final YesNoSelector getSelector() {
		return yns;
	}
	
	public final Vector getSelectorSprites() {
		return ynsSprites;
	}
	public final SpriteLayer getSelectorLayer() {
		return ynsL;
	}
	
	/**
	 * Puts the selector at the "available" position, reads three label positions from state1 to
	 * state3, then picks three distinct random flags whose states fill the three labels.
	 */
	private void placeSelectors() throws IOException, LoadException {
		XmlConfig.getInstance().load("/res/xml/project/position.xml");
		int x = Integer.parseInt(XmlConfig.getInstance()
				.read(1, "available", 1));
		XmlConfig.getInstance().load("/res/xml/project/position.xml");
		int y = Integer.parseInt(XmlConfig.getInstance()
				.read(1, "available", 2));

		XmlConfig.getInstance().load("/res/xml/project/position.xml");
		int xg1 = Integer.parseInt(XmlConfig.getInstance()
				.read(1, "state1", 1));
		XmlConfig.getInstance().load("/res/xml/project/position.xml");
		int xg2 = Integer.parseInt(XmlConfig.getInstance()
				.read(1, "state2", 1));
		XmlConfig.getInstance().load("/res/xml/project/position.xml");
		int xg3 = Integer.parseInt(XmlConfig.getInstance()
				.read(1, "state3", 1));
		
		XmlConfig.getInstance().load("/res/xml/project/position.xml");
		int yg1 = Integer.parseInt(XmlConfig.getInstance()
				.read(1, "state1", 2));
		XmlConfig.getInstance().load("/res/xml/project/position.xml");
		int yg2 = Integer.parseInt(XmlConfig.getInstance()
				.read(1, "state2", 2));
		XmlConfig.getInstance().load("/res/xml/project/position.xml");
		int yg3 = Integer.parseInt(XmlConfig.getInstance()
				.read(1, "state3", 2));

		x1 = x;
		y1 = y;
		
		yns.setPosition(x1, y1);
		
		// pick three distinct random flags for the labels
		Random r = new Random();
		int[] indexes = {-1,-1,-1};
		// A pick that repeats an earlier one decrements i so the loop tries the same slot again;
		// picks 3, 3, 1, 3, 0 end with indexes {3, 1, 0}.
		for (int i = 0; i <= 2; i++){
			// Any flag may be picked; three distinct picks need at least three flags.
			int randInd = r.nextInt(flags.size());
			
				if (i == 0){
					indexes[0] = randInd;
				}
				if (i == 1){
					if (randInd != indexes[0]){
						indexes[1] = randInd;
					} else i--;
				}
				if (i == 2){
					if ((randInd != indexes[1]) && (randInd != indexes[0])){
						indexes[2] = randInd;
					} else i--;
				}
		}
		
		// indexes hold vector positions, while each label stores f.getIndex() rather than the
		// position. A label is set only while its text is still empty, so a label that already has
		// text keeps it.
		for (int i = flags.size()-1; i >= 0; i--) {
			FlagSprite f = (FlagSprite) flags.elementAt(i);

			if ((indexes[0] == i) && ("".equals(yns.getLabel1Text()))){
				yns.setLabel1(f.getState(), f.getIndex(), xg1, yg1);
				
			}
			if ((indexes[1] == i) && ("".equals(yns.getLabel2Text()))){
				yns.setLabel2(f.getState(), f.getIndex(), xg2, yg2);
				
			}
			if ((indexes[2] == i) && ("".equals(yns.getLabel3Text()))){
				yns.setLabel3(f.getState(), f.getIndex(), xg3, yg3);
				
			}
		}
	
	}
	
	
	
	/**
	 * Draws the three labels with font size 0 at their stored positions; a hidden label still gets
	 * a drawText call, with empty text.
	 */
	public final void paint(Graphics g) {
		TextMetrics.getInstance().setFontSize( 0 );
		if(!label1Hidden)
			TextMetrics.getInstance().drawText(g, yns.getLabel1Text(), yns.getLabel1X(), yns.getLabel1Y());
		else
			TextMetrics.getInstance().drawText(g, "", yns.getLabel1X(), yns.getLabel1Y());
		if(!label2Hidden)
			TextMetrics.getInstance().drawText(g, yns.getLabel2Text(), yns.getLabel2X(), yns.getLabel2Y());
		else
			TextMetrics.getInstance().drawText(g, "", yns.getLabel2X(), yns.getLabel2Y());
		if(!label3Hidden)
			TextMetrics.getInstance().drawText(g, yns.getLabel3Text(), yns.getLabel3X(), yns.getLabel3Y());
		else
			TextMetrics.getInstance().drawText(g, "", yns.getLabel3X(), yns.getLabel3Y());
	}
	
}
