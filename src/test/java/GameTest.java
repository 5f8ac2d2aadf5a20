import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;
import processing.core.PApplet;
import processing.core.PGraphicsJava2D;

/*Plays the sketch the way Processing's runner does: setup() once, then draw() once a frame on an
offscreen 1000x1000 renderer, with keys and the mouse set as Processing sets them. The maps and
l1z.txt are the game's own, from src/main/resources/data.*/
public class GameTest {
  static final int WHITE=0xFFFFFFFF;
  s2801465_assignment06_1109GFS game;

  @Before
  public void start() {
    game=new s2801465_assignment06_1109GFS();
    PGraphicsJava2D g=new PGraphicsJava2D();
    g.setParent(game);
    g.setPrimary(false);
    g.setSize(1000,1000);
    game.g=g;
    game.width=1000;
    game.height=1000;
    g.beginDraw();
    game.setup();
    g.endDraw();
    aim(500,501);						// just below the pony, so it hovers
  }

  void frames(int n) {
    for (int i=0; i<n; i++) {
      game.g.beginDraw();
      game.draw();
      game.g.endDraw();
    }
  }

  void key() {							// held for one frame
    game.keyPressed=true;
    frames(1);
    game.keyPressed=false;
  }

  void aim(float x, float y) {
    game.mouseX=(int)x;
    game.mouseY=(int)y;
  }

  s2801465_assignment06_1109GFS.zombie zombies(int l) {
    return new s2801465_assignment06_1109GFS.zombie[] {null,game.levelOneZombies,game.levelTwoZombies,
      game.levelThreeZombies,game.levelFourZombies,game.levelFiveZombies,game.levelSixZombies}[l];
  }

  float[] fileLine(int i) {					// line i of l1z.txt, counted from 0
    return PApplet.parseFloat(PApplet.split(game.loadStrings("l1z.txt")[i],','));
  }

  void assertAtFilePlaces(int l) {
    s2801465_assignment06_1109GFS.zombie z=zombies(l);
    float[] x=fileLine(l*2-2), y=fileLine(l*2-1);
    for (int i=0; i<x.length; i++) {
      assertEquals(x[i],z.x[i],0);
      assertEquals(y[i],z.y[i],0);
      assertEquals(0,z.moredead[i],0);
    }
  }

  // stands zombie i on the red pool of the map (x 200-399, top at y 900)
  void onRed(s2801465_assignment06_1109GFS.zombie z, int i) {
    z.x[i]=300;
    z.y[i]=890;
  }

  void clearLevel() {
    s2801465_assignment06_1109GFS.zombie z=zombies(game.level);
    for (int i=0; i<=z.numz; i++) onRed(z,i);
    frames(1);
  }

  float mapY() {
    return game.ypos+game.height/2-game.backy;
  }

  @Test
  public void keyOnStartScreenLoadsLevelOne() {
    frames(3);
    assertEquals(0,game.level);
    key();
    assertEquals(1,game.level);
    assertEquals(fileLine(1).length,game.totzom);
    assertTrue(game.back.width>game.width);
    assertNotNull(game.goodback);
    assertAtFilePlaces(1);
  }

  @Test
  public void ponyFollowsMouseAndIsStoppedByTerrain() {
    key();
    aim(800,500);
    frames(5);
    assertTrue(game.xpos>0);
    assertTrue(game.backx<0);
    aim(500,0);							// up into the top border (y below 150)
    frames(40);
    float x=game.xpos-game.backx, y=mapY();
    frames(5);
    assertEquals(x,game.xpos-game.backx,0);
    assertEquals(y,mapY(),0);
    assertTrue(y>100&&y<200);
    assertEquals(0,game.winfail);
    aim(900,500+game.ypos);					// along the border, level with the pony
    frames(10);
    assertEquals(y,mapY(),1);					// the scroll does not carry it into the border
  }

  @Test
  public void redKillsAndKeyRestartsTheLevel() {
    key();
    aim(300,950);						// down and left into the red pool
    for (int i=0; i<60&&game.winfail==0; i++) frames(1);
    assertEquals(2,game.winfail);
    frames(3);
    assertEquals(1,game.deathcount[1]);
    game.score=1;
    key();
    assertEquals(1,game.level);
    assertEquals(0,game.winfail);
    assertEquals(0,game.score);
    assertAtFilePlaces(1);
  }

  @Test
  public void laserEndsAtTerrainAndExplodesTheZombieOnItsWay() {
    key();
    frames(40);							// the zombies land
    s2801465_assignment06_1109GFS.zombie z=zombies(1);
    aim(z.x[0]+game.backx+5,z.y[0]+game.backy-15);
    game.mousePressed=true;
    game.mousePressed();
    for (int i=0; i<5&&game.score==0; i++) frames(1);
    assertEquals(1,game.score);
    assertEquals(1,z.moredead[0],0);
    assertNotEquals(WHITE,game.hittest[game.las]);
    assertEquals(900,game.las/game.back.width);			// the top of the ground behind the zombie
    assertEquals(0xFFA040A0,game.g.get(500+(int)game.xpos,500+(int)game.ypos));	// pony0002
    game.mousePressed=false;
    frames(3);
    assertEquals(4,z.moredead[0],0);
    assertEquals(1,game.score);
    assertEquals(0xFFE080C0,game.g.get(500+(int)game.xpos,500+(int)game.ypos));	// pony0001
  }

  @Test
  public void zombiesLandDieOnRedAndTurnAtTerrain() {
    key();
    s2801465_assignment06_1109GFS.zombie z=zombies(1);
    frames(60);
    assertTrue(z.y[0]>880&&z.y[0]<900);
    frames(30);
    assertTrue(z.y[0]>880&&z.y[0]<900);
    onRed(z,1);
    frames(1);
    assertEquals(1,z.moredead[1],0);
    assertEquals(1,game.score);
    z.x[0]=1835;						// the right border starts at x 1850
    z.y[0]=890;
    z.zwalk[0]=1.5f;
    z.countw[0]=0;
    frames(1);
    assertEquals(-1.5f,z.zwalk[0],0);
    frames(10);
    assertTrue(z.x[0]<1830);
  }

  @Test
  public void levelClearKeepsTheTimeAndKeyLoadsLevelTwo() {
    key();
    frames(10);
    assertEquals(10/game.frameRate,game.temptimer,1e-4);
    clearLevel();
    assertEquals(game.totzom,game.score);
    assertEquals(1,game.winfail);
    float time=game.temptimer;
    frames(2);
    assertEquals(time,game.timer[1],0);
    key();
    assertEquals(2,game.level);
    assertEquals(0,game.winfail);
    assertEquals(fileLine(3).length,game.totzom);
    assertAtFilePlaces(2);
  }

  @Test
  public void victoryAfterLevelSixAndClickStartsOver() {
    key();
    for (int l=1; l<=6; l++) {
      clearLevel();
      key();
    }
    assertEquals(7,game.level);
    frames(1);
    game.mousePressed=true;
    frames(1);
    game.mousePressed=false;
    assertEquals(0,game.level);
    for (int l=1; l<=6; l++) assertAtFilePlaces(l);
    key();
    assertEquals(1,game.level);
    assertEquals(0,game.winfail);
  }
}
