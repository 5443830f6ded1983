/*
 * Shows a yes or a no look as two animated sprite rows, top and bottom, and stores the text, flag
 * index and position of three labels that GameController fills and paints. setSelected swaps which
 * pair is visible; setActive only records the look asked for, which advanceAnimation applies on
 * its next call before stepping all four sprites one frame every ten calls. The position and
 * getMinY and getMaxY give a vertical band one flag tall, so GameController must have built its
 * flags before getMaxY is called.
 */
package unnamed;

public final class YesNoSelector extends Panel{

	private String yesImage, noImage;
	private ObservableSprite yesSpriteTop, noSpriteTop;
	private ObservableSprite yesSpriteBottom, noSpriteBottom;
	
	// building button animation
	
	private int[] frameSequenceA = {0, 1}, frameSequenceB = {3, 2};
	
	// updating animation frames
	
	private int animationTick = 0;
	
	// yes look asked for, and shown
	
	private boolean active = false, shownActive = false;
	
	// position
	
	private int positionX, positionY;
	
	//Labels

		private String label1Text, label2Text, label3Text;
		/**
		 * Each index names the flag a label came from; all three texts start empty, which
		 * GameController treats as not yet set.
		 */
		private int label1Index, label2Index, label3Index;
		private int label1X, label2X, label3X;
		private int label1Y, label2Y, label3Y;
		
	  public final int getLabel1X(){
		  return label1X;
	  }
	  public final int getLabel2X(){
		  return label2X;
	  }
	  public final int getLabel3X(){
		  return label3X;
	  }
	  public final int getLabel1Y(){
		  return label1Y;
	  }
	  public final int getLabel2Y(){
		  return label2Y;
	  }
	  public final int getLabel3Y(){
		  return label3Y;
	  }
	  public final String getLabel1Text() {
		  return label1Text;
	  }
	  /**
	   * The index is that of the flag whose state the label names.
	   */
	  public final void setLabel1(String text, int index, int x, int y){
		  label1Text = text;
		  label1Index = index;
		  label1X = x;
		  label1Y = y;
	  }
	  public final String getLabel2Text() {
		  return label2Text;
	  }
	  public final void setLabel2(String text, int index, int x, int y) {
		  label2Text = text;
		  label2Index = index;
		  label2X = x;
		  label2Y = y;
	  }
	  public final String getLabel3Text() {
		  return label3Text;
	  }
	  public final void setLabel3(String text, int index, int x, int y) {
		  label3Text = text;
		  label3Index = index;
		  label3X = x;
		  label3Y = y;
	  }
	  
	  public final int getLabel1Index() {
		  return label1Index;
	  }
	  
	  public final int getLabel2Index() {
		  return label2Index;
	  }

	  public final int getLabel3Index() {
		  return label3Index;
	  }
	  
	
	/**
	 * Each image is loaded twice, once per row, as separate sprites, so the top row plays frames 0
	 * then 1 and the bottom row frames 3 then 2 of the same image.
	 */
	public YesNoSelector(String noImageName, String yesImageName){
		label1Text = "";
		label2Text = "";
		label3Text = "";
		noImage = noImageName;
		yesImage = yesImageName;
		
		yesSpriteTop = SpriteLayer.createObservable(yesImage, 4);
		yesSpriteTop.setSequence(frameSequenceA);
		noSpriteTop = SpriteLayer.createObservable(noImage, 4);
		noSpriteTop.setSequence(frameSequenceA);
		
		yesSpriteBottom = SpriteLayer.createObservable(yesImage, 4);
		yesSpriteBottom.setSequence(frameSequenceB);
		noSpriteBottom = SpriteLayer.createObservable(noImage, 4);
		noSpriteBottom.setSequence(frameSequenceB);
	}
	
	public final void setPosition(int x, int y) {
		positionX = x;
		positionY = y;
	}
	
	public final int getPositionX() {
		return positionX;
	}
	
	public final int getPositionY() {
		return positionY;
	}
	
	/**
	 * The band a flag is answered in runs from the position down by one flag height.
	 */
	public final int getMinY() {
		return positionY;
	}
	
	/**
	 * Uses only the height of flags element 0; position y 120 and a 40-pixel flag give a band from
	 * 120 to 160.
	 */
	public final int getMaxY() {
		return positionY + ((Sprite)GameController.getInstance().getFlags().elementAt(0)).getHeight();
	}
	
	/**
	 * The look asked for is shown on the next animation frame, so the rules may change their mind
	 * within a frame without restarting the animation.
	 */
	public final void setActive(boolean value) {
		active = value;
	}
	
	public final ObservableSprite getYesSpriteTop() {
		return yesSpriteTop;
	}
	
	public final ObservableSprite getYesSpriteBottom() {
		return yesSpriteBottom;
	}
	
	public final ObservableSprite getNoSpriteTop() {
		return noSpriteTop;
	}
	
	public final ObservableSprite getNoSpriteBottom() {
		return noSpriteBottom;
	}
	
	/**
	 * The yes and no sprites of a row share one spot, since setSelected keeps only one of each row
	 * visible.
	 */
	public final void setSpritePositions(int x1, int y1, int x2, int y2) {
		yesSpriteTop.setPosition(x1, y1);
		noSpriteTop.setPosition(x1, y1);
		
		yesSpriteBottom.setPosition(x2, y2);
		noSpriteBottom.setPosition(x2, y2);
	}
	
	/**
	 * False shows the no pair and hides the yes pair, true does the reverse; the pair being shown
	 * is given its frame sequence again.
	 */
	public final void setSelected(boolean value) {
		if( !value ) {
			yesSpriteTop.setVisible(false);
			noSpriteTop.setVisible(true);
			noSpriteTop.setSequence(frameSequenceA);
			
			yesSpriteBottom.setVisible(false);
			noSpriteBottom.setVisible(true);
			noSpriteBottom.setSequence(frameSequenceB);
		}
		else {
			yesSpriteTop.setVisible(true);
			yesSpriteTop.setSequence(frameSequenceA);
			noSpriteTop.setVisible(false);
			
			yesSpriteBottom.setVisible(true);
			yesSpriteBottom.setSequence(frameSequenceB);
			noSpriteBottom.setVisible(false);
		}
	}
	
	public final void advanceAnimation() {
		
		// setSelected runs only when the look asked for differs from the one shown, so repeated
		// setActive calls with the same value leave the sprites untouched.
		if( active != shownActive ) {
			shownActive = active;
			setSelected(active);
		}
		
		// animation tick
		
		animationTick++;
		// All four sprites step together, hidden ones included, once every ten calls; the tick
		// then starts again from 0.
		if( animationTick == 10 ) {
			
			// yes & no frames
			
			yesSpriteTop.nextFrame();
			noSpriteTop.nextFrame();
			yesSpriteBottom.nextFrame();
			noSpriteBottom.nextFrame();
			
			// reset tick
			
			animationTick = 0;
		}
	}
}
