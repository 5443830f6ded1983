package unnamed;

import java.io.IOException;

public final class BackgroundMap {
  
  private static BackgroundMap instance = null;
  
  /**
   * the background
   */
  private TileMap backgroundTiles;
  
  /**
   * tile map grid
   */
  private int[ ][ ] tileMap;
  
  /**
   * tile width
   */
  private int tileWidth;
  
  /**
   * tile height
   */
  private int tileHeight;
  
  /**
   * loads tile sizes and the tile grid
   */
  private BackgroundMap() {
    // Every value is read from fon.xml row 1, and the file is reloaded before each read.
    try {
      XmlConfig.getInstance().load("/res/xml/fons/fon.xml");
      this.tileWidth = Integer.parseInt( XmlConfig.getInstance().read( 1, "tW", 1 ) );
      XmlConfig.getInstance().load("/res/xml/fons/fon.xml");
      this.tileHeight = Integer.parseInt( XmlConfig.getInstance().read( 1, "tH", 1 ) );
      XmlConfig.getInstance().load("/res/xml/fons/fon.xml");
      this.tileMap = SpriteSheet.parseMatrix( XmlConfig.getInstance().read( 1, "fon", 1 ) );

    }
    // catch exceptions
    catch (IOException e) {
      e.printStackTrace();
    }
    catch (LoadException e) {
      e.printStackTrace();
    }
    
  }
  
  /**
   * retrieve instance of background map
   * @return background map
   */
  public static BackgroundMap getInstance() {
    if( instance == null ) {
      instance = new BackgroundMap();
    }
    return instance;
  }
  
  /**
   * build map
   * @return background tile map
   */
  public final TileMap buildBackground() {
    // The grid is indexed [row][column]; the width comes from row 0, so all rows are expected to
    // be that length.
    TileMap t = new TileMap( tileMap[0].length, tileMap.length, "/project/images/bar.png", tileWidth, tileHeight );
    
    for( int y = 0; y < tileMap.length; y++ ) {
      for( int x = 0; x < tileMap[y].length; x++ ) {
        t.setTile( x, y, tileMap[y][x] );
      }
    }
    
    // Each call builds a new TileMap and replaces the stored one.
    backgroundTiles = t;
    
    return backgroundTiles;
  }
}
