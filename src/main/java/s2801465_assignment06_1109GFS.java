import processing.core.PApplet;
import processing.core.PFont;
import processing.core.PImage;

public class s2801465_assignment06_1109GFS extends PApplet {
/*This is a 2D flight and attack game where flies through the terrain to
shoot zombies*/
 

PImage back, goodback;						// the background(self drawn and one that's easy to determine pixel colour)
float ypos,xpos,zomblasx,zomblasy,backx,backy,pbackx,pbacky;	// the players x and y position, the zombies xy, the background x and y and it's past xy
/**
 * Index is mapX + mapY*back.width. White 0xFFFFFFFF is open air, red 0xFFFF0000 kills, and any
 * other colour is solid.
 */
int[] hittest;							// the array that will rapidly determine the location of everything
int pixelIndex;							// the pixel the player is moving into
PFont font=createFont("ARDARLING-48",48);			// the font is set here

int level=0;							// the starting level( presets)
float angle;							// angle that the ponys head faces
float pxpos,pypos,movey,movex,backmovey,backmovex;		// the past x y position, the x y movement and the backgrounds x y movement
float lasermax=0;
int pixcol,las,backcol;						// the pixel colour, the laser pixel position, the background colour
float ylas,xlas,xi,yi;						// the lasers x y location, the weapon x y location
int num,score,winfail;						// the number of zombies in the level, the score, the won or failed variable
float charge;							// the time the laser has been charged
int[]deathcount=new int[num];
int totzom;
float time,temptimer;
float[]timer=new float[num];					// the time taken on each level
PImage zombiestate,ponyfly,ponyshoot,smoke,gameoveri,startscreen,winscreen,victory;				// images
zombie levelOneZombies=new zombie();
zombie levelTwoZombies=new zombie();
zombie levelThreeZombies=new zombie();
zombie levelFourZombies=new zombie();
zombie levelFiveZombies=new zombie();
zombie levelSixZombies=new zombie();

public void setup() {
  println("Sam Player_s0000000");					// prints my name

  // Seven entries so values are indexed directly by levels 1 to 6. Entry 0 is never shown.
  timer=parseFloat(split("0,0,0,0,0,0,0", ","));		// sets a new array
  deathcount=parseInt(split("0,0,0,0,0,0,0",","));
  textFont(font,48);
  score=0;
  frameRate(30);
  noCursor();
  size(1000,1000);						// main screen size
  
  smoke=loadImage("smoke.png");					// loads the picture for the laser
  victory=loadImage("victory.png");
  startscreen=loadImage("start.png");				// loads the picture for the start
  gameoveri=loadImage("gameover.png");
  zombiestate=loadImage("zombies1.png");
  ponyfly=loadImage("pony0001.png");
  ponyshoot=loadImage("pony0002.png");
  winscreen=loadImage("WIN.png");				// loads the pictures for the win
  
  
  
}

public void draw() {						// runs the current game state
  if (level==7) {						// end of game reached
    victory();
  } 

  else if (level==0) {						// sets start and waits for a key to initialise
    image(startscreen,0,0);
    if (keyPressed==true) {
      cursor(CROSS);
      setlevel();
    }
  }
  else {
    if (winfail==0) {						// if the level is still being played
      level();
    } 
    else if (winfail==1) {					// if you beat the level
      levelclear();
    } 
    else {							// if you died
      gameover();
    }
  }
}


public void mousePressed() {					// charges the laser
  charge=10;
}

public void attack() {						              // fires the main weapon
  charge-=.5f;							// drains the laser charge
  // Walks outward along the aim line one pixel at a time from 10 px and stops at the first
  // non-white pixel, so lasermax is the beam length. Setting i to 1000 ends the loop.
  for (int i=10; i<1000; i++) {				// checks the color at each point along the line (up to 1000 lines)
    xi=parseInt(cos(angle)*i);				// line attack check
    yi=parseInt(sin(angle)*i);
    // Converts the beam point from screen to map space. The player sits at screen centre plus
    // xpos/ypos, and the map is drawn shifted by backx/backy.
    ylas=yi+(parseInt(ypos)+parseInt(movey)+height/2-parseInt(backy));
    xlas=xi+(parseInt(xpos)+parseInt(movex)+width/2-parseInt(backx));
    las=parseInt(xlas)+parseInt(ylas)*back.width;
    lasermax=0;
    pixcol=hittest[las];
    if (pixcol==0xFFFFFFFF) {
      lasermax=i;
    } 
    else {
      lasermax=i;
      i=1000;
    }
  }
  // mousePressed sets charge to 10 and each frame drains 0.5, so a click gives 20 frames (two
  // thirds of a second at 30 fps) of a beam that thins as it fades.
  if (charge>0) {
    pushStyle();
    smooth();
    strokeWeight(charge);
    stroke(255,0,0);
    // Drawn along the x axis because the caller has already translated to the player and rotated
    // to the aim angle.
    line(ponyfly.width/2-5,0,lasermax,0);
    noSmooth();
    popStyle();
    fill(0xFFCCAA99);
    translate(lasermax,0);
    rotate(-HALF_PI);
    image(smoke,-smoke.width/2,-smoke.height/2);
  }
}

public void levelclear() {					// sets the times into an array
  // Runs every frame the win screen shows, storing the final temptimer of this level.
  timer[level]=temptimer;
  image(winscreen,0,0);
  if (keyPressed==true)
    setlevel();
}

public void level() {						// runs the level when winfail is 0
  // Adds the seconds per frame, so temptimer counts seconds played on the level.
  temptimer+=1.f/frameRate;
  image(back,backx,backy);				        // draws the background and updates it's location
  background(backcol);
  image(goodback,backx,backy);
 


  if (level==1)
    levelOneZombies.move();
  else if (level==2)
    levelTwoZombies.move();
  else if (level==3)
    levelThreeZombies.move();
  else if (level==4)
    levelFourZombies.move();
  else if (level==5)
    levelFiveZombies.move();
  else if (level==6)
    levelSixZombies.move();


  rectMode(CORNER);						// draws the top bar

  noStroke();							// prints the score and the time
  fill(170,170,170,40);
  rect(0,0,1000,60);
  fill(0,0,0,50);
  rect(0,0,150,60);
  rect(820,0,250,60);
  fill(255);
  text(score+"/"+totzom,20,50);
  text(temptimer,830,50);
  
  
  translate(width/2,height/2);					//draws the character
  // Checked before movement, so a deadly pixel later in the same frame can still turn winfail to
  // 2.
  if (score==totzom) {						// end game check(if you get all of them you win, whether you/or not before you had died before)
    winfail=1;
  }
  // Eases the player toward the mouse by one twentieth of the remaining gap each frame. A mouse
  // 200 px right of the player gives movex 10.
  movey=((mouseY-height/2)-ypos)/20.f;
  movex=((mouseX-width/2)-xpos)/20.f;

  pixelIndex=parseInt(xpos)+parseInt(movex)+width/2-parseInt(backx-xpos/20.f)+(parseInt(ypos)+parseInt(movey)+height/2-parseInt(backy-ypos/20.f))*back.width;			//checks if the character is flying into anything
  if (hittest[pixelIndex]==0xFFFFFFFF) {
    // The background scrolls against the player's offset from centre, faster the further out it
    // is. xpos 100 pans 5 px per frame.
    backx-=xpos/20.f;						// if it's nothing it moves
    backy-=ypos/20.f;
    xpos+=movex;
    ypos+=movey;
    pxpos=xpos;
    pypos=ypos;
    pbackx=backx;
    pbacky=backy;
  } 
  else if (hittest[pixelIndex]==0xFFFF0000) {
    winfail=2;							// if it's a zombie you die
    deathcount[level]++;
  } 
  else {							// if it's anything else it doesnt move
    // Rolls back to the last open-air position so the player never enters solid terrain.
    xpos=pxpos;
    ypos=pypos;
    backy=pbacky;
    backx=pbackx;
  }
  // asin only returns -HALF_PI to HALF_PI, so the angle is mirrored below when the mouse is left
  // of the player to cover the full circle.
  angle=asin(((mouseY-height/2)-ypos)/dist((mouseX-width/2),(mouseY-height/2),xpos,ypos));		// angle for laser
  pushMatrix();
  translate(xpos,ypos);
  if ((mouseX-width/2)<xpos)angle=PI-angle;					// angle for body


  rotate(angle);
  rectMode(CENTER);
  if (mousePressed==true) {
    image(ponyshoot,-ponyfly.width/2,-ponyfly.height/2);
    attack();
  } 
  else {
    image(ponyfly,-ponyfly.width/2,-ponyfly.height/2);
  }
  popMatrix();
}
public void gameover() {
  temptimer=0;
  image(gameoveri,0,0);
  fill(255);

  if (keyPressed==true) {
    // Restarts the same level with score 0 and its zombies reloaded from the file.
    winfail=0;
    backx=pbackx=0;
    backy=pbacky=0;
    xpos=pxpos=0;
    ypos=pypos=0;
    score=0;
    if (level==1)
      levelOneZombies.resetz();
    else if (level==2)
      levelTwoZombies.resetz();
    else if (level==3)
      levelThreeZombies.resetz();
    else if (level==4)
      levelFourZombies.resetz();
    else if (level==5)
      levelFiveZombies.resetz();
    else if (level==6)
      levelSixZombies.resetz();
  }
}
public void setlevel() {					// loads the next level
 
  level++;
  // Level 7 loads nothing, and draw shows the victory screen instead.
  if (level<7) {
    back=loadImage("level"+level+"back.png");			// loads the background
    goodback=loadImage("level"+level+".png");
  }

  backx=pbackx=0;
  backy=pbacky=0;
  xpos=pxpos=0;
  ypos=pypos=0;

  if (level==1) {
    levelOneZombies.setz(level);
  } 				
  else if (level==2)
    levelTwoZombies.setz(level);
  else if (level==3)
    levelThreeZombies.setz(level);
  else if (level==4)
    levelFourZombies.setz(level);
  else if (level==5)
    levelFiveZombies.setz(level);
  else if (level==6)
    levelSixZombies.setz(level);
  if (level<7) {
    hittest=back.pixels;					// puts all the pixels in hittest
    // Pixel index 1, column 1 of the top row, supplies the colour filled behind the visible
    // background.
    backcol=goodback.pixels[1];			// gets the background colour
  }
  winfail=0;
  temptimer=0;
  score=0;							// resets score for new level
}
public void victory() {
  image(victory,0,0);
  fill(255);
  String s1="Level One Time: "+timer[1]+" Deaths: "+deathcount[1]+"\n";
  String s2="Level Two Time: "+timer[2]+" Deaths: "+deathcount[2]+"\n";
  String s3="Level Three Time: "+timer[3]+" Deaths: "+deathcount[3]+"\n";
  String s4="Level Four Time: "+timer[4]+" Deaths: "+deathcount[4]+"\n";
  String s5="Level Five Time: "+timer[5]+" Deaths: "+deathcount[5]+"\n";
  String s6="Level Six Time: "+timer[6]+" Deaths: "+deathcount[6]+"\n";
  String s7="Total Time: "+(timer[1]+timer[2]+timer[3]+timer[4]+timer[5]+timer[6])+" Deaths: "+(deathcount[1]+deathcount[2]+deathcount[3]+deathcount[4]+deathcount[5]+deathcount[6])+"\n";
  textFont(font,24);
  text("CONGRATULATIONS!\n"+s1+"\n"+s2+"\n"+s3+"\n"+s4+"\n"+s5+"\n"+s6+"\n"+s7+"\nClick anywhere to play again",20,50);
  if (mousePressed==true) {
    // resetz reads the global level to pick its lines from the file, so level is set to each
    // number before that level's reset and then returned to 0 for the start screen.
    level=1;
    levelOneZombies.resetz();
    level=2;
    levelTwoZombies.resetz();
    level=3;
    levelThreeZombies.resetz();
    level=4;
    levelFourZombies.resetz();
    level=5;
    levelFiveZombies.resetz();
    level=6;
    levelSixZombies.resetz();
    level=0;
    deathcount=parseInt(split("0,0,0,0,0,0,0",","));
    textFont(font,48);
    
    
  }
}
/**
 * Per-level zombie set kept as parallel arrays indexed by zombie. moredead is 0 while alive, 1 to
 * 3 while the explosion frames play, and 4 or more once gone.
 */
class zombie {

  /**
   * num is still 0 when these fields are built, so the arrays start empty and setz grows them with
   * append.
   */
  float[] x=new float[num];
  float[] y=new float[num];
  float[] ym=new float[num];
  float[] xm=new float[num];
  float[]countw=new float[num];
  float g=.5f;
  float[]moredead=new float[num];
  float[]zwalk=new float[num];
  int[]testfall=new int[num];
  String[]lzy=new String[num];
  String[]lzx=new String[num];
  int numz;
  float zw=10;
  float zh=30;
  zombie() {
  }

  public void resetz() {
    String[] te=loadStrings("l1z.txt");						// loads the zombie positions for the current level
    String[] z1=split(te[level*2-2], ",");
    for (int i=0; i<z1.length; i++) {
      x[i]=parseInt(z1[i]);
      testfall[i]=0;
      zwalk[i]=(random(4))-2;
      countw[i]=random(50);
      moredead[i]=0;
    }
    String[] z2=split(te[level*2-1], ",");
    for (int i=0; i<z2.length; i++) {
      y[i]=parseInt(z2[i]);
      ym[i]=0;
      xm[i]=0;
    }
  }
  public void setz(int l) {
    String[] te=loadStrings("l1z.txt");						// loads the zombie positions for the given level
    String[] z1=split(te[l*2-2], ",");
    for (int i=0; i<z1.length; i++) {
      // first time it must add else can be set to new value
      x=append(x,parseInt(z1[i]));
      testfall=append(testfall,0);
      zwalk=append(zwalk,(random(4))-2);
      countw=append(countw,random(50));
      moredead=append(moredead,0);
    }
    String[] z2=split(te[l*2-1], ",");
    for (int i=0; i<z2.length; i++) {
      y=append(y,parseInt(z2[i]));
      ym=append(ym,0);
      xm=append(xm,0);
    }
    // numz is set to the index of the last zombie
    numz=z2.length-1;
    // Every zombie of the level must die for score to reach this and clear it.
    totzom=z2.length;
  }
  public void move() {
    // see if the zombie is still alive
    for (int i=0; i<=numz; i++) {
      if (moredead[i]==1) {
        zombiestate=loadImage("zombieboom0001.png");                                                       //explosion
        image(zombiestate,(x[i]+backx),(y[i]+backy-zombiestate.height));
        moredead[i]++;
      }
      else if (moredead[i]==2) {
        zombiestate=loadImage("zombieboom0002.png");
        //explosion
        image(zombiestate,(x[i]+backx),(y[i]+backy-zombiestate.height));
        moredead[i]++;
      }
      else if (moredead[i]==3) {
        zombiestate=loadImage("zombieboom0003.png");
   //explosion
        image(zombiestate,(x[i]+backx),(y[i]+backy-zombiestate.height));
        moredead[i]++;
      }
      // if he's alive then continue
      if (moredead[i]==0) {
        // if the laser's on check whether it hits
        if (mousePressed==true&&charge>0) {
          // Rebuilds the beam end in screen space from the lasermax left by the last call to
          // attack.
          xi=cos(angle)*lasermax;
          yi=sin(angle)*lasermax;
          ylas=yi+(ypos+movey+height/2);
          xlas=xi+(xpos+movex+width/2);

          // The zombie's centre is half a sprite above its y, since sprites are drawn with y at
          // the feet.
          if (dist(x[i]+backx+zombiestate.width/2, y[i]+backy-zombiestate.height/2, xlas, ylas)<10) {
            // if you hit it then it dies
            moredead[i]=1;
            score++;
          }
          else if (dist(x[i]+backx+zombiestate.width/2, y[i]+backy-zombiestate.height/2, xpos+width/2, ypos+height/2)+dist(x[i]+backx+zombiestate.width/2, y[i]+backy-zombiestate.height/2, xlas, ylas)-5<dist(xlas,ylas,xpos+width/2, ypos+height/2)) {
            moredead[i]=1;
            score++;
          }
        }
        // Every 100 frames a new walk speed between -2 and 2 is picked. countw also selects the
        // animation quarter below.
        if (countw[i]>=100) {
          zwalk[i]=random(-2,2);
          countw[i]=0;
        }
        countw[i]++;

        // test if you're in the air
        testfall[i]=(parseInt(x[i])+parseInt((y[i]+10))*back.width);
        if (hittest[testfall[i]]==0xFFFFFFFF) {
          // if you are then fall
          if (ym[i]<=20)
            ym[i]+=g;
          }
        else if (hittest[testfall[i]]==0xFFFF0000) {
          // Red ground kills the zombie and counts toward the score like a laser kill.
          moredead[i]=1;
          score++;
        }
        else {


          // test if your head's in the terrain
          testfall[i]=(parseInt(x[i])+parseInt((y[i]-1))*back.width);
          // Probes 1 px above the feet. Free space means step up by g; solid means reverse
          // vertical speed, losing about 10%.
          if (hittest[testfall[i]]==0xFFFFFFFF)
            // if not then step up
            ym[i]=-g;

          else {

            ym[i]=-ym[i]/1.1f;
          }
        }
        // check if you're hitting a wall



        testfall[i]=(parseInt(x[i]+15)+parseInt((y[i]))*back.width);
        // if you're not then slow down gradually
        if (hittest[testfall[i]]==0xFFFFFFFF)
          xm[i]+=-xm[i]/30;



        else {
          // otherwise turn around and walk where you were going
          xm[i]=-xm[i];
          // Terrain 15 px right of x reverses both the pushed speed and the walking direction.
          zwalk[i]=-zwalk[i];
        }





        // moves the zombies x and y by their movement and walk
        y[i]+=ym[i];
        x[i]+=xm[i]+zwalk[i];



        // they're green


        fill(0xFF00CC00);


        // different zombie states for different walking moemnts
        if (countw[i]<25) {
          // Positive zwalk uses frames 1 to 4, otherwise frames 5 to 8.
          if (zwalk[i]>0)
            zombiestate=loadImage("zombies1.png");
          else
            zombiestate=loadImage("zombies5.png");
        }
        else if (countw[i]<50) {
          if (zwalk[i]>0)
            zombiestate=loadImage("zombies2.png");
          else
            zombiestate=loadImage("zombies6.png");
        }
        else if (countw[i]<75) {
          if (zwalk[i]>0)
            zombiestate=loadImage("zombies3.png");
          else
            zombiestate=loadImage("zombies7.png");
        }
        else {
          if (zwalk[i]>0)
            zombiestate=loadImage("zombies4.png");
          else
            zombiestate=loadImage("zombies8.png");
        }
        image(zombiestate,(x[i]+backx),(y[i]+backy-zombiestate.height));



        // push them along if you touch them
        if (dist(xpos+width/2,ypos+height/2,x[i]+backx+zombiestate.width/2,y[i]+backy-zombiestate.height/2)<20&&dist(xpos+width/2,ypos+height/2,x[i]+backx+zombiestate.width/2,y[i]+backy-zombiestate.height/2)>-20) {
          // The player's own movement is added to a touching zombie, so flying into one shoves it.
          xm[i]+=movex;
          ym[i]+=movey;
        }
      }
    }
  }
}
  static public void main(String args[]) {
    PApplet.main(new String[] { "--bgcolor=#F0F0F0", "s2801465_assignment06_1109GFS" });
  }
}
