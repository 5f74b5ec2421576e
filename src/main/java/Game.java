/*
 * Drives every screen of a balloon-popping game that takes touch and keypad input. draw is called
 * once per frame and picks its work from the shared static M.GameScreen, and TouchEvent sends
 * input to the handler for that same screen. All game state (balls, holes, scores, textures and
 * the selection index mSel) lives on the Main object mGR, and this class changes it in place.
 * During play, DrawGamePlay runs gameLogic before it draws, so the game advances once per rendered
 * frame. Positions are held in world units from -1 to 1 with y pointing up, and X and Y turn them
 * into pixels when drawing.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class Game {
	/**
	 * Shared game model. Every texture, counter and entity array read in this class comes from it.
	 */
	Main mGR;
	/**
	 * Per-frame power-up flags. gameLogic clears them and sets them again on each call from mGR's
	 * power-up counters, and DrawGamePlay then reads them to draw the matching overlay.
	 */
	boolean goFreeZ = false;
	boolean goSafe = false;
	boolean godouble = false;
	/**
	 * True while a finger is down during play, so the hand cursor is drawn at tuchx/tuchy.
	 */
	boolean isTuch = false;
	/**
	 * Frame count that paces the menu jitter and the ad screen's blink.
	 */
	int counter = 0;
	/**
	 * Shared by two screens: it sets the ad screen's blink phase and delays input on the game-over
	 * screen. gameoverConditions zeroes it so HandleGameOver ignores the first 5 game-over frames.
	 */
	int counter2 = 0;
	/**
	 * Vertical pixel offset of the about text. It moves in steps of 20 from 0 downward and stops
	 * once it is at or below -mMaxY + 20.
	 */
	int ScrollY = 0;
	/**
	 * Y pixel of the last press on the about screen. Each drag event is compared against it to
	 * choose the scroll direction.
	 */
	int pressY = 0;
	/**
	 * Number of frames a power-up lasts after its counter is reset to 0.
	 */
	int Powertime = 250;
	/**
	 * tuchx/tuchy hold the last touch in world units. Each screen reuses the MoveNx/MoveNy pairs
	 * in its own way: menus use them for small random jitter, play uses Move1 for the shake and
	 * Move2 for the burst origin, and Move3y/Move4y hold the new-high-score banner's height and
	 * speed.
	 */
	float tuchx, tuchy, scal, Move1x, Move1y, Move2x, Move2y, Move3x, Move3y, Move4x, Move4y, Move5x, Move5y, Move6x, Move6y;

	Game(Main m) throws IOException {
		mGR = m;
	}

	/**
	 * Renders the current screen, once per frame. The gameplay screens also advance the simulation
	 * here, through DrawGamePlay.
	 */
	public void draw(Graphics gl) {

		switch(M.GameScreen) {
		// The logo shows until CommonCouter reaches 50. Then splash.jpg is loaded into
		// mTex_Splash, which the menus use as their background, and the ad screen follows.
		case M.GameLogo:
			gl.drawImage(mGR.mTex_Splash, X(0), Y(0), gl.VCENTER | gl.HCENTER);
			if (mGR.CommonCouter >= 50) {
				mGR.mTex_Splash = mGR.add("splash.jpg");
				M.GameScreen = M.GameADD;
			}
			mGR.CommonCouter++;

			break;
		case M.GameADD:
			DrawAdd(gl);
			break;
		case M.GameMenu:
			DrawMenu(gl);
			break;
		case M.GameHightScore:
			DrawHighScore(gl);
			break;
		// Game over and pause fall through to the gameplay drawing. It renders the board without
		// running logic and then draws its own overlay for these two screens.
		case M.GameOver:
		
		case M.GamePause:
		case M.GameClassic:
		case M.TimeZone:
		case M.GameArcade:
			DrawGamePlay(gl);
			break;
		case M.GameNewMenu:
			DrawNewGameManu(gl);
			break;
		// The back button's centre is placed half its size in from the bottom-right corner, so the
		// button touches the corner. TouchEvent tests around the same centre.
		case M.GameHelp:
			gl.drawImage(mGR.helpbg,0,0, gl.TOP|gl.LEFT);
			 gl.drawImage(mGR.mTexHelpTxt, 0, 0, gl.TOP|gl.LEFT);
			  gl.drawImage(mGR.mTex_Back, mGR.mMaxX - mGR.mTex_Back.getWidth()/2, mGR.mMaxY - mGR.mTex_Back.getHeight()/2,  gl.VCENTER | gl.HCENTER);
		     if (mGR.mSel == 1) {
				gl.drawImage(mGR.mTex_Hand, X(0.94f + Move6x), Y(-0.99f + Move6y), gl.VCENTER | gl.HCENTER);
		}
			break;
		case M.GameAbtUs:
			drawAbtUs(gl);
			break;
		}
	}
	
	/**
	 * Sends an input event to the current screen's handler. For touches x and y are pixels; for
	 * key events the handlers read x as the key code and y as the soft key.
	 */
	public boolean TouchEvent(int event ,int x,int y) {
		switch (M.GameScreen) {

		case M.GameHightScore:
			HandleHighScore(event,x,y);
			break;
		case M.GameOver:
			HandleGameOver(event,x,y);
			break;
		case M.GamePause:
			HandlePause(event,x,y);
			break;
		case M.GameHelp:
			// The press only highlights the back button and the release performs the action, so
			// sliding off before lifting cancels it.
			if (event == Main.TOUCH_DOWN) {
				mGR.mSel = 0;
				if (CircRectsOverlap(mGR.mMaxX - mGR.mTex_Back.getWidth()/2, mGR.mMaxY - mGR.mTex_Back.getHeight()/2, mGR.mTex_Back.getWidth()/2, mGR.mTex_Back.getHeight()/2, x,y, 5)) {
					mGR.mSel = 1;
				
				}
			}
			if (event == Main.TOUCH_UP) {
				if (CircRectsOverlap(mGR.mMaxX - mGR.mTex_Back.getWidth()/2, mGR.mMaxY - mGR.mTex_Back.getHeight()/2, mGR.mTex_Back.getWidth()/2, mGR.mTex_Back.getHeight()/2, x,y, 5)) {
					M.GameScreen = M.GameMenu;
				}
				// The click plays for any release that follows a highlighted press, even when the
				// finger slid off the button.
				if (mGR.mSel != 0)playsound();
				mGR.mSel = 0;
				
			}
			break;
		case M.TimeZone:
		case M.GameArcade:
		case M.GameClassic:
			HandleGame(event,x,y);
			break;
		case M.GameNewMenu:
			HandleNewGameManu(event,x,y);
			break;
		case M.GameADD:
			HandleADD(event,x,y);
			break;
		case M.GameAbtUs:
			HandleAbtUs(event,x,y);
		}
		// This runs after the screen handler. A key press with nothing selected highlights item 1,
		// which gives keypad users a starting point.
		if (mGR.mSel == 0)
			if (event == Main.KEY_DOWN) {
				mGR.mSel = 1;
			}
		return true;
	}

	/**
	 * Ends a round. saveGamescore must run while GameScreen still names the mode, because it
	 * chooses the score slot from it; only after that does the screen switch to GameOver. Zeroing
	 * counter2 starts the input lockout in HandleGameOver. Background sound 3, started by
	 * gameLogic, is stopped before game-over sound 4 plays.
	 */
	void gameoverConditions() {
		for (int i = 0; i < mGR.mBall.length; i++) {
			mGR.mBall[i].reset();
		}
		isTuch = false;
		counter2 = 0;
		scal = 5;
		Move4x = -0.3f;
		saveGamescore();
		M.GameScreen = M.GameOver;
		mGR.SoundStop(3);
		mGR.SoundPlay(4);
	}

	/**
	 * Score slots in mHscore are 0 for classic, 1 for arcade and 2 for time zone. A slot and its
	 * stored copy change only when the score beats it. gameLogic already saves records as they are
	 * broken, so this call often finds nothing new.
	 */
	void saveGamescore() {
		switch (M.GameScreen) {
		case M.GameClassic:
			if (mGR.mHscore[0] < mGR.mScore) {
				mGR.mHscore[0] = mGR.mScore;
				mGR.mDb.Updat_Score(mGR.mScore, 0);

			}
			break;
		case M.GameArcade:
			if (mGR.mHscore[1] < mGR.mScore) {
				mGR.mHscore[1] = mGR.mScore;
				mGR.mDb.Updat_Score(mGR.mScore, 1);
			}
			break;
		case M.TimeZone:
			System.out.println("Value of  ScoreZone " + mGR.mHscore[2]);
			if (mGR.mHscore[2] < mGR.mScore) {
				mGR.mHscore[2] = mGR.mScore;
				mGR.mDb.Updat_Score(mGR.mScore, 2);
			}
			break;

		}
	}

	/**
	 * Advances one frame of play; DrawGamePlay calls it before drawing. The clock and the power-up
	 * flags are settled first, so ball updates and spawns in the same frame see the current freeze
	 * and safe state.
	 */
	void gameLogic() {
		mGR.BgSoundPlay(3);
		mGR.CommonCouter++;
		// Outside classic mode a clock ticks once every 25 frames. For example, a TimeCounter of
		// 60 takes 61 ticks, about 1525 frames, to fall below 0 and end the round.
		if (mGR.CommonCouter % 25 == 0 && M.GameScreen != M.GameClassic) {
			mGR.TimeCounter--;
			if (mGR.TimeCounter < 0) {
				gameoverConditions();
			}
		}
		goFreeZ = false;
		goSafe = false;
		godouble = false;
		// Each power-up is active while its counter is below Powertime, and hitting its balloon
		// resets the counter to 0, which gives 250 frames of effect. The double overlay flashes
		// only for the first 40 of those frames, but doubled scoring in checktuch lasts all 250.
		if (mGR.goFreeZcount < Powertime) {
			mGR.goFreeZcount++;
			goFreeZ = true;
		}
		if (mGR.goSafecount < Powertime) {
			mGR.goSafecount++;
			goSafe = true;
		}
		if (mGR.godoublecount < Powertime) {
			mGR.godoublecount++;
			godouble = mGR.godoublecount < 40;
		}

		for (int j = 0; j < mGR.mBall.length; j++) {
			if (mGR.mBall[j].isActive) mGR.mBall[j].update(goFreeZ);
		}
		// A spawn happens every M.Speed frames, counted by couter. No spawn happens while the
		// monkey is held (mAB.tuch).
		if (mGR.couter % M.Speed == 0 && mGR.mAB.tuch == false) {
			// Every fourth spawn shortens the interval by one frame. Classic counts down to 8 and
			// then jumps back to 15; the other modes count down to 1 and jump back to 5. For
			// example, classic at Speed 9 goes to 8 on the next shortening, and the one after that
			// resets it to 15.
			if (mGR.SpeedSet % 4 == 0) {
				if (M.GameScreen == M.GameClassic) {
					if (M.Speed > 8) {
						M.Speed--;
					} else {
						M.Speed = 15;
					}
				}
				else {
					if (M.Speed > 1) {
						M.Speed--;
					} else {
						M.Speed = 5;
					}
				}
			}
			mGR.SpeedSet++;
			mGR.couter = 0;
			// On every tenth spawn one more hole opens. The first inactive hole is switched on,
			// and its index becomes selectHole, the exclusive upper bound for spawn positions.
			for (int j = 0; j < mGR.mHole.length; j++) {
				if (mGR.ActiveHoleCounter % 10 == 0) {

					if (mGR.mHole[j].isActive == false) {
						mGR.selectHole = j;
						mGR.mHole[j].isActive = true;
						break;
					}
				}
			}
			mGR.ActiveHoleCounter++;
			// nextInt needs a positive bound. Until a hole index above 0 has been chosen, spawns
			// use holes 0 and 1.
			if (mGR.selectHole < 1) mGR.selectHole = 2;

			// Finds a free hole. On each clash Pos steps to the next index modulo selectHole and
			// the scan over balls restarts (j = -1); after more than selectHole steps it stops and
			// keeps the last Pos. For example, with selectHole 3, Pos 1 taken and Pos 2 free, Pos
			// becomes 2 and the rescan finds no clash.
			int Pos = mGR.mRand.nextInt(mGR.selectHole);
			int temp = 0;
			for (int j = 0; j < mGR.mBall.length; j++) {
				if (mGR.mBall[j].isActive && mGR.mBall[j].pos == Pos) {
					Pos = (Pos + 1) % mGR.selectHole;
					j = -1;
					temp++;
				}
				if (temp > mGR.selectHole)
					break;

			}
			// The first idle ball is placed at Pos. If every ball is active, nothing spawns this
			// time.
			for (int j = 0; j < mGR.mBall.length; j++) {
				if (mGR.mBall[j].isActive == false) {
					mGR.mBall[j].setBall(Pos, goSafe, goFreeZ);
					break;
				}

			}
		}
		// Per-frame count for the monkey; the thresholds below read it.
		mGR.mAB.count++;

		// The monkey counts as on screen while its x lies between -1.5 and 1.5. Moving it to -100
		// hides it and switches drawing over to its burst pieces.
		if (mGR.mAB.x > -1.5 && mGR.mAB.x < 1.5) {
			mGR.mAB.update();
			// checktuch sets var to 0 when the monkey is touched. While var is 0 the background
			// shakes by a random offset below 0.02 on each axis, stars appear once count passes
			// 45, and the monkey bursts once count passes 50.
			if (mGR.mAB.var == 0) {
				Move1x = (mGR.mRand.nextInt() % 2 == 0 ? mGR.mRand
						.nextFloat() % 0.02f : -mGR.mRand.nextFloat() % 0.02f);
				Move1y = (mGR.mRand.nextInt() % 2 == 0 ? mGR.mRand
						.nextFloat() % 0.02f : -mGR.mRand.nextFloat() % 0.02f);
				if (mGR.mAB.count > 45) {
					startFewStars(mGR.mAB.x, mGR.mAB.y);
				}

				if (mGR.mAB.count > 50) {

					// On the burst, Move2 keeps the hit point for the score popup and seven pieces
					// fly off at fixed velocities. The monkey then moves off screen, and its plus
					// (the number of touch events on it) is added to the score. Effect 11 shows
					// that number for 40 frames.
					Move2x = mGR.mAB.x;
					Move2y = mGR.mAB.y;
					mGR.mAriBall[0].set(mGR.mAB.x, mGR.mAB.y, 0.004f, 0.04f);
					mGR.mAriBall[1].set(mGR.mAB.x, mGR.mAB.y, -0.016f, 0.02f);
					mGR.mAriBall[2].set(mGR.mAB.x, mGR.mAB.y, 0.02f, 0.02f);
					mGR.mAriBall[3].set(mGR.mAB.x, mGR.mAB.y, -0.04f, -0.004f);
					mGR.mAriBall[4].set(mGR.mAB.x, mGR.mAB.y, 0.016f, -0.08f);
					mGR.mAriBall[5].set(mGR.mAB.x, mGR.mAB.y, -0.016f, -0.096f);
					mGR.mAriBall[6].set(mGR.mAB.x, mGR.mAB.y, 0.04f, -0.02f);
					mGR.mAB.x = -100;
					mGR.mScore += mGR.mAB.plus;
					mGR.mAB.tuch = false;
					mGR.time = 0;
					mGR.effect = 11;
				}
			} else {
				Move1y = 0;
				Move1x = 0;
			}
		} else {
			Move1y = 0;
			Move1x = 0;
		}
		mGR.couter++;

		// Records are saved as soon as the score passes them. The first time this happens in a
		// round the banner starts: newScore 0 opens its 500-frame window, and Move3y/Move4y set
		// its starting height and speed.
		switch (M.GameScreen) {
		case M.GameClassic:
			if (mGR.mHscore[0] < mGR.mScore) {
				mGR.mHscore[0] = mGR.mScore;
				mGR.mDb.Updat_Score(mGR.mScore, 0);
				if (!mGR.Newshow) {
					mGR.Newshow = true;
					mGR.newScore = 0;
					Move3y = -1.2f;
					Move4y = 0.01f;
				}
			}
			break;
		case M.GameArcade:
			if (mGR.mHscore[1] < mGR.mScore) {
				mGR.mDb.Updat_Score(mGR.mScore, 1);
				mGR.mHscore[1] = mGR.mScore;
				if (!mGR.Newshow) {
					mGR.Newshow = true;
					mGR.newScore = 0;
					Move3y = -1.2f;
					Move4y = 0.01f;
				}
			}
			break;
		case M.TimeZone:
			if (mGR.mHscore[2] < mGR.mScore) {
				mGR.mDb.Updat_Score(mGR.mScore, 2);
				mGR.mHscore[2] = mGR.mScore;
				if (!mGR.Newshow) {
					mGR.Newshow = true;
					mGR.newScore = 0;
					Move3y = -1.2f;
					Move4y = 0.01f;

				}
			}
			break;
		}

	}

	/**
	 * Draws the play field back to front: background, holes, balloons, star particles, banner,
	 * HUD, the monkey or its pieces, effects and hand cursor, then any game-over or pause overlay.
	 * Logic runs only when the screen is neither paused nor over, so those screens show a frozen
	 * board.
	 */
	void DrawGamePlay(Graphics gl) {
		int k = 0, i = 0;
		// The array holds 17 entries. Slots after the active balls are filled with pos -1, which
		// marks the end for the drawing loop.
		Sort[] sort = new Sort[17];

		if (M.GameScreen != M.GameOver  && M.GameScreen != M.GamePause  )gameLogic();
		
		gl.drawImage(mGR.mTex_BGMenu, X(Move1x), Y( Move1y), gl.VCENTER | gl.HCENTER);
		for (i = 0; i < mGR.mHole.length; i++) {
			if (mGR.mHole[i].isActive) {
				gl.drawImage(mGR.mTex_Hole, X(mGR.mHole[i].x+ Move1x ), Y( mGR.mHole[i].y - .15f+ Move1y ), gl.VCENTER | gl.HCENTER);
			}
		}

		k = 0;
		for (i = 0; i < mGR.mBall.length; i++) {
			if (mGR.mBall[i].isActive)
				sort[k++] = new Sort(mGR.mHole[mGR.mBall[i].pos].pos, mGR.mBall[i].scal, mGR.mHole[mGR.mBall[i].pos].x, mGR.mHole[mGR.mBall[i].pos].y,
						mGR.mBall[i].BallColor, mGR.mBall[i].keyNumber);
		}
		Sort temp = new Sort(0, 0, 0, 0, 0, 0);
		// Orders balloons by their hole's pos, so lower values are drawn first and later ones
		// overlap them. Swaps copy fields through change() because the Sort objects themselves
		// stay in their slots.
		for (i = 0; i < k; i++) {
			for (int j = i + 1; j < k; j++) {
				if (sort[i].pos > sort[j].pos) {
					temp.change(sort[i]);
					sort[i].change(sort[j]);
					sort[j].change(temp);
				}
			}
		}
		for (; k < sort.length; k++) {
			sort[k] = new Sort(-1, 0, 0, 0, 0, 0);
		}
		for (i = 0; i < sort.length; i++) {
			if (sort[i].pos == -1)
				break;
			// The frame is the ball's scal truncated and wrapped over that colour's frame count.
			// For example, scal 5.7 with 4 frames picks frame 1.
			gl.drawImage(mGR.mTex_Booloon[sort[i].BallColor][(int) sort[i].scal % mGR.mTex_Booloon[sort[i].BallColor].length],
					X(sort[i].x + Move1x ), Y( sort[i].y+ Move1y), gl.VCENTER | gl.HCENTER);
		}

		// Draw StarTextAnimation...........
		for (i = 0; i < mGR.mStarAni.length; i++) {
			if (mGR.mStarAni[i].isFlying(mGR.mMaxX, mGR.mMaxY)) {
				mGR.mStarAni[i].Update();
				gl.drawImage(mGR.mTex_StarAni[mGR.mStarAni[i].star], (int) mGR.mStarAni[i].x, (int) mGR.mStarAni[i].y, gl.VCENTER | gl.HCENTER);
			}
		}
		// For 500 frames the new-high-score banner rises from below the screen, starting at y
		// -1.2. Once it is above -0.5 it speeds up by 0.005 per frame.
		if (mGR.newScore < 500) {
			gl.drawImage(mGR.mTex_NewScore, X(Move3x), Y(Move3y), gl.VCENTER | gl.HCENTER);
			Move3y += Move4y;
			if (Move3y > -.5)
				Move4y += 0.005f;
			mGR.newScore++;
		}
		if (M.GameScreen == M.GameClassic) {
			// Life icons start at world x 0.7 and run to the right. The step is the icon width
			// converted to world units and scaled by 2.5: a 20 px icon on a 240 px screen steps
			// 20/96 ≈ 0.21 units, which is 25 px.
			for (i = 0; i < mGR.lives; i++) {
				gl.drawImage(mGR.mTex_Life[i % 3], X(0.7f + i * (mGR.mTex_Life[i % 3].getWidth() / (0.4f * mGR.mMaxX)) + Move1x ),
						Y( 0.85f  + Move1y), gl.VCENTER | gl.HCENTER);
			}
		}
		else if (M.GameScreen != M.GameOver  && M.GameScreen != M.GamePause ) {
			Draw_number(gl, mGR.TimeCounter, X(.85f ), Y(.9f ));
		}
		Draw_number(gl, mGR.mScore, X(-.8f ), Y(.9f ));

		switch (M.GameScreen) {
		case M.GameClassic:
			drawNumber3(gl, mGR.mHscore[0],X(-0.78f ),  Y(.7f ));
			break;
		case M.GameArcade:
			drawNumber3(gl, mGR.mHscore[1],X(-0.78f ),  Y(.7f ));
			break;
		case M.TimeZone:
			drawNumber3(gl, mGR.mHscore[2],X(-0.78f ),  Y(.7f ));
			break;
		}
		if(M.GameScreen == M.GamePlay){
			gl.drawImage(mGR.mTex_pause, X(-.88f ), Y(-.83f ), gl.VCENTER | gl.HCENTER);
			gl.drawImage(mGR.mTex_music, X(.88f ), Y(-.83f ), gl.VCENTER | gl.HCENTER);
			if(!M.soundOn){
				gl.drawImage(mGR.mTex_SoundOff, X(.88f ), Y(-.83f ), gl.VCENTER | gl.HCENTER);
			}
		}
		// Draw MonkyAndBaloons..........................................................
		if (mGR.mAB.x > -1.5 && mGR.mAB.x < 1.5) {
			// While the monkey is on screen all its texture layers are drawn together at one
			// point.
			for (i = 0; i < mGR.mTex_AB.length; i++)
				gl.drawImage(mGR.mTex_AB[i], X(mGR.mAB.x + Move1x ), Y( mGR.mAB.y+ Move1y), gl.VCENTER | gl.HCENTER);
		} else {
			for (i = 0; i < mGR.mTex_AB.length; i++) {
				// After the burst, each layer is drawn at its own piece's position, and that piece
				// keeps moving until it leaves the -1.5 to 1.5 box.
				if (mGR.mAriBall[i].x > -1.5 && mGR.mAriBall[i].x < 1.5 && mGR.mAriBall[i].y > -1.5 && mGR.mAriBall[i].y < 1.5) {
					gl.drawImage(mGR.mTex_AB[i], X(mGR.mAriBall[i].x ), Y( mGR.mAriBall[i].y), gl.VCENTER | gl.HCENTER);
					mGR.mAriBall[i].update();
				}
			}
		}

		// Popups show while time counts up to 40. Effect 7 starts time at 7, so the penalty popup
		// lasts 33 frames. Effect 8 is a full overlay, 11 shows the monkey bonus, 7 shows the
		// 10-point penalty and 0 shows the multi-pop count.
		if (mGR.time < 40) {
			mGR.time++;
			if (mGR.effect == 8) {
				gl.drawImage(mGR.mTex_Effects[0], X(0), Y(0), gl.VCENTER | gl.HCENTER);
			}
			if (mGR.effect == 11) {
				drawNumber2(gl, mGR.mAB.plus, X(-0.1f  + Move2x ), Y(Move2y), 1);
			}
			if (mGR.effect == 7) {
				drawNumber2(gl, 10, X(-0.1f  + Move2x ), Y(Move2y), 0);
			}
			if (mGR.effect == 0) {
				drawNumber2(gl, mGR.multiBlast, X(0), Y(0), 1);
			}

		}
		// Draw Hand........................................................
		if (isTuch)
			gl.drawImage(mGR.mTex_Hand, X(tuchx), Y( tuchy), gl.VCENTER | gl.HCENTER);
		// Draw Effects....................................................
		if (goFreeZ == true) {
			gl.drawImage(mGR.mTex_Effects[1], X(0), Y(0), gl.VCENTER | gl.HCENTER);
		}
		if (goSafe == true) {
			gl.drawImage(mGR.mTex_Effects[2], X(0), Y(0), gl.VCENTER | gl.HCENTER);

		}
		if (godouble == true) {
			gl.drawImage(mGR.mTex_Effects[0], X(0), Y(0), gl.VCENTER | gl.HCENTER);
		}

		// DrawEfecta End...................................................

		if (M.GameScreen == M.GameOver) {
			DrawGameOver(gl);
		}
		// Pause overlay: selections 1 to 3 put the hand beside continue, replay and menu.
		if (M.GameScreen == M.GamePause) {
			gl.drawImage(mGR.mTex_continue, X(0.8f ), Y(0.5f ), gl.VCENTER | gl.HCENTER);
			if (mGR.mSel == 1)
				gl.drawImage(mGR.mTex_Hand, X(0.9f ), Y(.3f ), gl.VCENTER | gl.HCENTER);
			gl.drawImage(mGR.mTex_replay, X(0.8f ), Y(0), gl.VCENTER | gl.HCENTER);
			if (mGR.mSel == 2)
				gl.drawImage(mGR.mTex_Hand, X(0.9f ), Y(-.15f ), gl.VCENTER | gl.HCENTER);
			gl.drawImage(mGR.mTex_Menu, X(0.8f ), Y(-.5f ), gl.VCENTER | gl.HCENTER);
			if (mGR.mSel == 3)
				gl.drawImage(mGR.mTex_Hand, X(0.9f ), Y(-.65f ), gl.VCENTER | gl.HCENTER);

		}
	}

	/**
	 * Turns the touch into world units for the hand cursor and runs the pause and sound buttons as
	 * press-then-release. Every down and move event is also tested against the monkey and the
	 * balloons, so dragging a finger can pop several.
	 */
	boolean HandleGame(int event,int x,int y) {
		tuchx = screen2worldX(x);
		tuchy = screen2worldY(y);

		if (event == Main.TOUCH_DOWN) {
			mGR.mSel = 0;
			if (CirCir(X(-.88f) , Y(-.83f), mGR.mTex_pause.getWidth()/2, x,y, 4)) {
				mGR.mSel= 1;
			}
			if (CirCir(X(.88f ), Y(-.83f), mGR.mTex_music.getWidth()/2, x,y, 4)) {
				mGR.mSel= 2;
			}

		}

		switch (event) {
		case Main.TOUCH_DOWN:
			isTuch = true;
			checktuch(x,y);
			break;
		case Main.TOUCH_MOVE:
			checktuch(x,y);
			break;
		case Main.TOUCH_UP:
			isTuch = false;
			  switch (mGR.mSel) {
			  case 1:
				  if (CirCir(X(-.88f) , Y(-.83f), mGR.mTex_pause.getWidth()/2 , x,y,  4)) {
					  mGR.SoundStop(3);
					  M.GameScreen = M.GamePause;
				  }
				  break;
			  case 2:
				  if (CirCir(X(.88f ), Y(-.83f), mGR.mTex_music.getWidth()/2 , x,y,  4)) {
					  M.soundOn = !M.soundOn;
				  }
				  // The sound state is applied on every release of this button, including one that
				  // slid off and left soundOn unchanged.
				  if (!M.soundOn) {
					  mGR.SoundStop(3);
				  }
				  else mGR.BgSoundPlay(3);
				  break;
			  case 3: 
				  M.soundOn = !M.soundOn;break;
			  }
			  mGR.mSel = 0;
			break;
		}
		return true;

	}

	/**
	 * The monkey's hit radius is its full texture width plus 4 px. A ball's hit radius is half the
	 * hole width plus 4, measured from the hole centre rather than from the balloon image.
	 */
	void checktuch(int x,int y) {
		if (CirCir(X(mGR.mAB.x), Y(mGR.mAB.y), mGR.mTex_AB[0].getWidth(), x,y, 4)) {
			mGR.mAB.vx = 0;
			mGR.mAB.vy = 0;
			mGR.mAB.var = 0;
			// plus counts touch events on the monkey. The first one marks it as held, which stops
			// spawning in gameLogic, and clears every ball from the board.
			mGR.mAB.plus++;
			if (mGR.mAB.plus == 1) {
				mGR.mAB.tuch = true;
				for (int i = 0; i < mGR.mBall.length; i++) {
					mGR.mBall[i].reset();
				}
			}
			startFewStars(mGR.mAB.x, mGR.mAB.y);
		}
		int blasted = 0;
		for (int j = 0; j < mGR.mBall.length; j++) {
			if (mGR.mBall[j].isActive) {
				if (CirCir(X(mGR.mHole[mGR.mBall[j].pos].x), Y(mGR.mHole[mGR.mBall[j].pos].y), mGR.mTex_Hole.getWidth()/2, x,y, 4) ) {
					// While the double power-up runs, each ball is worth 2 and a life is earned
					// when the hundreds digit rises; for example, 99 to 101 crosses 100. Otherwise
					// a ball is worth 1 and counts toward the multi-pop, and a life comes when the
					// score lands exactly on a multiple of 100. Lives never go above 3.
					if (mGR.godoublecount < Powertime) {
						int news = mGR.mScore / 100;
						mGR.mScore += 2;
						if (news < mGR.mScore / 100 && mGR.lives < 3)
							mGR.lives++;
					} else {
						mGR.mScore++;
						blasted++;
						if (mGR.mScore % 100 == 0 && mGR.lives < 3) {
							mGR.lives++;
						}
					}
					// Colour 7 is a penalty balloon: it ends a classic round, and in the other
					// modes it costs 10 points, floored at 0. Colours 8, 9 and 10 restart the
					// double, freeze and safe timers.
					if (mGR.mBall[j].BallColor == 7) {
						if (M.GameScreen == M.GameClassic) {
							gameoverConditions();

						} else {
							mGR.mScore += -10;
							mGR.resetBlast();
							mGR.effect = 7;
							mGR.time = 7;
						}
						if (mGR.mScore < 0)
							mGR.mScore = 0;
					} else if (mGR.mBall[j].BallColor == 8) {
						mGR.godoublecount = 0;

					} else if (mGR.mBall[j].BallColor == 9) {
						mGR.goFreeZcount = 0;
					} else if (mGR.mBall[j].BallColor == 10) {
						mGR.goSafecount = 0;
					}
					playsound();
					mGR.mBall[j].isActive = false;
					if (!mGR.mBall[j].isActive)
						startStars(mGR.mHole[mGR.mBall[j].pos].x, mGR.mHole[mGR.mBall[j].pos].y);
					else
						startFewStars(mGR.mHole[mGR.mBall[j].pos].x, mGR.mHole[mGR.mBall[j].pos].y);
				}
			}
		}
		// When more than two single-point pops come from one event, the count is shown as a popup.
		if (blasted > 2) {
			mGR.multiBlast = blasted;
			mGR.effect = 0;
			mGR.time = 0;
		}
	}

	/**
	 * Plays one of sounds 0 to 2 at random as the click for buttons and pops.
	 */
	void playsound() {
		switch (mGR.mRand.nextInt(3)) {
		case 0:
			mGR.SoundPlay(0);
			break;
		case 1:
			mGR.SoundPlay(1);
			break;
		case 2:
			mGR.SoundPlay(2);
			break;
		}
	}

	/**
	 * Inverse of X: pixel 0 maps to -1 and mMaxX maps to 1. For example, 180 on a 240 px screen
	 * gives 0.5.
	 */
	float screen2worldX(float screenX) {
		return -1 + screenX / mGR.mMaxX * 2;
	}

	/**
	 * Inverse of Y with the axis flipped, so pixel 0 at the top is +1.
	 */
	float screen2worldY(float screenY) {
		return 1 - screenY / mGR.mMaxY * 2;
	}

	/**
	 * Strict overlap of two axis-aligned boxes, each given by corner and size. Boxes that only
	 * share an edge do not count.
	 */
	boolean Rect2RectIntersection(float ax, float ay, float adx, float ady, float bx, float by, float bdx, float bdy) {
		if (ax + adx > bx && ay + ady > by && bx + bdx > ax && by + bdy > ay)
			return true;
		return false;
	}

	/**
	 * Circles overlap when the distance between centres is below the sum of the radii. Callers
	 * pass a button centre and half its width, plus the touch point with a small radius that gives
	 * the finger some tolerance.
	 */
	boolean CirCir(double cx1, double cy1, double r1, double cx2, double cy2, double r2) {
		float bVectMag = (float) Math.sqrt((cx1 - cx2) * (cx1 - cx2) + (cy1 - cy2) * (cy1 - cy2));
		if (bVectMag < r1 + r2) return true;
		return false;
	}

	/**
	 * Launches up to 20 idle star particles from a world point, converted to pixels first, and
	 * reuses any particle whose isFlying reports false. Horizontal speed is an even number from
	 * -18 to 18, and vertical speed lies between -15 and 15.
	 */
	void startStars(float x, float y) {
		int count = 0;
		int xx = X(x);
		int yy = Y(y);

		for (int i = 0; i < mGR.mStarAni.length; i++) {
			if (count < 20) {
				if (!mGR.mStarAni[i].isFlying(mGR.mMaxX, mGR.mMaxY)) {
					count++;
					mGR.mStarAni[i].set(xx, yy, 2 * (mGR.mRand.nextInt() % 2 == 0 ? (mGR.mRand.nextInt()) % 10 : -(mGR.mRand.nextInt()) % 10), 4f
							* mGR.mRand.nextInt() % 15f, (mGR.mRand.nextInt()) % mGR.mTex_StarAni.length);
				}
			} else
				break;

		}
	}

	/**
	 * Same launch as startStars but capped at 5 particles, for smaller bursts.
	 */
	void startFewStars(float x, float y) {

		int count = 0;
		int xx = X(x);
		int yy = Y(y);

		for (int i = 0; i < mGR.mStarAni.length; i++) {
			if (count < 5) {
				if (!mGR.mStarAni[i].isFlying(mGR.mMaxX, mGR.mMaxY)) {
					count++;
					mGR.mStarAni[i].set(xx, yy, 2 * (mGR.mRand.nextInt() % 2 == 0 ? (mGR.mRand.nextInt()) % 10 : -(mGR.mRand.nextInt()) % 10), 4f
							* mGR.mRand.nextInt() % 15f, (mGR.mRand.nextInt()) % mGR.mTex_StarAni.length);
				}
			} else
				break;

		}
	}

	/**
	 * Draws the integer digit by digit from a strip of 10 equal glyphs; digit d is cut at d tenths
	 * of the strip width. Each digit is centred one glyph width to the right of the one before,
	 * starting at x. The sign is dropped, so -42 draws as 42.
	 */
	void Draw_number(Graphics g, int num, int x, int y) {
		String strs = "";
		if (num < 0)
			num = -num;
		strs += num;

		for (int i = 0; i < strs.length(); i++) {
			int k = strs.charAt(i);
			g.drawRegion(mGR.ImgFont, (k - '0') * mGR.ImgFont.getWidth() / 10, 0, mGR.ImgFont.getWidth() / 10, mGR.ImgFont.getHeight(), 0, x + i * mGR.ImgFont.getWidth() / 10, y, g.VCENTER
					| g.HCENTER);

		}
	}

	/**
	 * Uses a 12-glyph strip holding digits 0 to 9 and two prefix symbols. pst 1 draws glyph 10 at
	 * x and pst 0 draws glyph 11; any other pst leaves that slot blank. The digits follow from one
	 * glyph to the right of x.
	 */
	void drawNumber2(Graphics gl, int no, int x, int y, int pst) {

		String strs = "";
		strs += no;

		if (pst == 1)
			gl.drawRegion(mGR.mTex_Font2, 10 * mGR.mTex_Font2.getWidth() / 12, 0, mGR.mTex_Font2.getWidth() / 12, mGR.mTex_Font2.getHeight(), 0, x, y, gl.VCENTER
					| gl.HCENTER);
		else if (pst == 0)
			gl.drawRegion(mGR.mTex_Font2, 11 * mGR.mTex_Font2.getWidth() / 12, 0, mGR.mTex_Font2.getWidth() / 12, mGR.mTex_Font2.getHeight(), 0, x, y, gl.VCENTER
					| gl.HCENTER);
		for (int i = 0; i < strs.length(); i++) {
			int k = strs.charAt(i);
			gl.drawRegion(mGR.mTex_Font2, (k - '0') * mGR.mTex_Font2.getWidth() / 12, 0, mGR.mTex_Font2.getWidth() / 12, mGR.mTex_Font2.getHeight(), 0, x + (i + 1) * mGR.mTex_Font2.getWidth() / 12, y, gl.VCENTER
					| gl.HCENTER);
		}

	}

	/**
	 * Same layout as Draw_number on the mTex_Font3 strip, used for the record shown during play.
	 */
	void drawNumber3(Graphics gl, int no, int x, int y) {
		String strs = "";
		strs += no;
		for (int i = 0; i < strs.length(); i++) {
			int k = strs.charAt(i);
			gl.drawRegion(mGR.mTex_Font3, (k - '0') * mGR.mTex_Font3.getWidth() / 10, 0, mGR.mTex_Font3.getWidth() / 10, mGR.mTex_Font3.getHeight(), 0, x + i * mGR.mTex_Font3.getWidth() / 10, y, gl.VCENTER
					| gl.HCENTER);
		}
	}

	// -----------------------------HANDLE AND DRAW------------------------

	void DrawMenu(Graphics gl) {
		// Every 5th frame each button gets a fresh random offset below 0.01 world units, which
		// makes the buttons jitter slightly. mSel decides where the hand is drawn.
		gl.drawImage(mGR.mTex_Splash, X(0), Y(0), gl.VCENTER | gl.HCENTER);
		counter++;
		if (counter % 5 == 0) {
			Move1x = mGR.mRand.nextFloat() * 0.01f;
			Move1y = mGR.mRand.nextFloat() * 0.01f;
			Move2x = mGR.mRand.nextFloat() * 0.01f;
			Move2y = mGR.mRand.nextFloat() * 0.01f;
			Move3x = mGR.mRand.nextFloat() * 0.01f;
			Move3y = mGR.mRand.nextFloat() * 0.01f;
			Move4x = mGR.mRand.nextFloat() * 0.01f;
			Move4y = mGR.mRand.nextFloat() * 0.01f;
			Move5x = mGR.mRand.nextFloat() * 0.01f;
			Move5y = mGR.mRand.nextFloat() * 0.01f;
			Move6x = mGR.mRand.nextFloat() * 0.01f;
			Move6y = mGR.mRand.nextFloat() * 0.01f;
		}
		gl.drawImage(mGR.mTex_NewGame, X(-0.25f + Move1x ), Y(-0.1f + Move1y), gl.VCENTER | gl.HCENTER);
		gl.drawImage(mGR.mTex_HighScoreB, X(-0.1f + Move3x), Y(-0.7f + Move3y), gl.VCENTER | gl.HCENTER);
		gl.drawImage(mGR.mTexAbtUs, X(0.15f + Move4x), Y(-0.1f + Move4y), gl.VCENTER | gl.HCENTER);
		gl.drawImage(mGR.mTexHelp, X(0.3f + Move5x), Y(-0.75f + Move5y), gl.VCENTER | gl.HCENTER);
		gl.drawImage(mGR.mTex_Exit, X(0.78f + Move6x), Y(-0.75f + Move6y), gl.VCENTER | gl.HCENTER);
		switch (mGR.mSel) {
		case 1:
			gl.drawImage(mGR.mTex_Hand, X(-0.16f + Move1x), Y(-0.2f + Move1y), gl.VCENTER | gl.HCENTER);
			break;
		case 2:
			gl.drawImage(mGR.mTex_Hand, X(0.0f + Move3x), Y(-0.85f + Move3y), gl.VCENTER | gl.HCENTER);
			break;
		case 4:
			gl.drawImage(mGR.mTex_Hand, X(0.25f + Move4x), Y(-0.29f + Move4y), gl.VCENTER | gl.HCENTER);
			break;
		case 5:
			gl.drawImage(mGR.mTex_Hand, X(0.4f + Move5x), Y(-0.89f + Move5y), gl.VCENTER | gl.HCENTER);
			break;
		case 6:
			gl.drawImage(mGR.mTex_Hand, X(0.86f + Move6x), Y(-0.89f + Move6y), gl.VCENTER | gl.HCENTER);
			break;

		}
		// Star particles keep moving on menu screens, so bursts started by button presses finish
		// there.
		for (int i = 0; i < mGR.mStarAni.length; i++) {
			if (mGR.mStarAni[i].isFlying(mGR.mMaxX, mGR.mMaxY)) {
				mGR.mStarAni[i].Update();
				gl.drawImage(mGR.mTex_StarAni[mGR.mStarAni[i].star], (int) mGR.mStarAni[i].x, (int) mGR.mStarAni[i].y, gl.VCENTER | gl.HCENTER);
			}
		}

	}

	/**
	 * Shows the classic, arcade and time-zone records from top to bottom over the splash image.
	 */
	void DrawHighScore(Graphics gl) {
		gl.drawImage(mGR.mTex_Splash, X(0.0f), Y(0.0f), gl.VCENTER | gl.HCENTER);
		counter++;
		if (counter % 5 == 0) {
			Move1x = mGR.mRand.nextFloat() * 0.01f;
			Move1y = mGR.mRand.nextFloat() * 0.01f;
			Move2x = mGR.mRand.nextFloat() * 0.01f;
			Move2y = mGR.mRand.nextFloat() * 0.01f;
		}
		gl.drawImage(mGR.mTex_HighScore, X(0.05f  + Move1x ), Y(-0.27f  + Move1y), gl.VCENTER | gl.HCENTER);

		Draw_number(gl, mGR.mHscore[0], X(0.14f + Move1x), Y(0.15f + Move1y));
		Draw_number(gl, mGR.mHscore[1], X(0.14f + Move1x), Y(-0.27f + Move1y));
		Draw_number(gl, mGR.mHscore[2], X(0.14f + Move1x), Y(-0.71f + Move1y));
		gl.drawImage(mGR.mTex_Back, X(0.85f + Move2x), Y(-0.8f + Move2y), gl.VCENTER | gl.HCENTER);

		// Draw StarTextAnimation...........
		for (int i = 0; i < mGR.mStarAni.length; i++) {
			if (mGR.mStarAni[i].isFlying(mGR.mMaxX, mGR.mMaxY)) {
				mGR.mStarAni[i].Update();
				gl.drawImage(mGR.mTex_StarAni[mGR.mStarAni[i].star], (int) mGR.mStarAni[i].x, (int) mGR.mStarAni[i].y, gl.VCENTER | gl.HCENTER);
			}
		}
	}

	boolean HandleHighScore(int event,int x,int y) {
		
		// Only the back button responds, as selection 3. Stars burst only when the selection
		// changes, so a repeated press on the same button does not relaunch them.
		int LastSel = mGR.mSel;

		if ( event == Main.TOUCH_DOWN) {

			mGR.mSel = 0;
			if (CirCir(X(0.85f), Y(-0.8f), mGR.mTex_Back.getWidth()/2, x,y, 4)) {
				mGR.mSel = 3;
				if (LastSel != mGR.mSel)
					startStars(0.85f, -0.8f);
			}
		}

		if ( event == Main.TOUCH_UP) {
			switch (mGR.mSel) {
			case 3:
				if (CirCir(X(0.85f ), Y(-0.8f), mGR.mTex_Back.getWidth()/2 , x,y,  4)) {
					M.GameScreen = M.GameMenu;
				}
				break;
			}
			if (mGR.mSel != 0)playsound();
			mGR.mSel = 0;
		}
		return true;

	}

	/**
	 * Selections 1 to 4 match the classic, time zone, arcade and back buttons. Each button jitters
	 * with its own Move offset.
	 */
	void DrawNewGameManu(Graphics gl) {
		gl.drawImage(mGR.mTex_Splash, X(0), Y(0), gl.VCENTER | gl.HCENTER);
		counter++;
		if (counter % 5 == 0) {
			Move1x = mGR.mRand.nextFloat() * 0.01f;
			Move1y = mGR.mRand.nextFloat() * 0.01f;
			Move2x = mGR.mRand.nextFloat() * 0.01f;
			Move2y = mGR.mRand.nextFloat() * 0.01f;
			Move3x = mGR.mRand.nextFloat() * 0.01f;
			Move3y = mGR.mRand.nextFloat() * 0.01f;

		}
		gl.drawImage(mGR.mTex_Generic, X(0.08f + Move1x), Y(-0.08f + Move1y), gl.VCENTER | gl.HCENTER);
		if (mGR.mSel == 1)
			gl.drawImage(mGR.mTex_Hand, X(0.1f + Move1x), Y(-0.15f + Move1y), gl.VCENTER | gl.HCENTER);

		gl.drawImage(mGR.mTex_TimeZone, X(0.4f + Move2x), Y(-0.6f + Move2y), gl.VCENTER | gl.HCENTER);
		if (mGR.mSel == 2)
			gl.drawImage(mGR.mTex_Hand, X(0.5f + Move2x), Y(-0.7f + Move2y), gl.VCENTER | gl.HCENTER);

		gl.drawImage(mGR.mTex_Arcade, X(-0.08f + Move3x), Y(-0.7f + Move3y), gl.VCENTER | gl.HCENTER);
		if (mGR.mSel == 3)
			gl.drawImage(mGR.mTex_Hand, X(-0.0f + Move3x), Y(-0.80f + Move3y), gl.VCENTER | gl.HCENTER);

		gl.drawImage(mGR.mTex_Back, X(0.8f + Move3x), Y(-0.800f + Move3y), gl.VCENTER | gl.HCENTER);
		if (mGR.mSel == 4)
			gl.drawImage(mGR.mTex_Hand, X(0.95f + Move3x), Y(-0.97f + Move3y), gl.VCENTER | gl.HCENTER);

		// Draw StarTextAnimation...........
		for (int i = 0; i < mGR.mStarAni.length; i++) {
			if (mGR.mStarAni[i].isFlying(mGR.mMaxX, mGR.mMaxY)) {
				mGR.mStarAni[i].Update();
				gl.drawImage(mGR.mTex_StarAni[mGR.mStarAni[i].star], (int) mGR.mStarAni[i].x, (int) mGR.mStarAni[i].y, gl.VCENTER | gl.HCENTER);
			}
		}

	}

	/**
	 * Key events go to keyNewGameManu with x as the key code and y as the soft key. For touches
	 * the buttons are tested in an else-if chain, so the first match wins and one press selects at
	 * most one button. The hit circles include the jitter offsets.
	 */
	boolean HandleNewGameManu(int event,int x,int y) {
		if (event == Main.KEY_DOWN) {
			keyNewGameManu(x,y);
			return true;
		}
		int LastSel = mGR.mSel;

		if (event == Main.TOUCH_DOWN) {
			mGR.mSel = 0;
			if (CirCir(X(0.08f + Move1x), Y(-0.08f + Move1y), mGR.mTex_Generic.getWidth()/2, x,y, 4)) {
				mGR.mSel = 1;
				if (LastSel != mGR.mSel)
					startStars(0.08f, -0.08f);
			} else {
				if (CirCir(X(0.4f + Move2x), Y(-0.6f + Move2y), mGR.mTex_TimeZone.getWidth()/2, x,y, 4)) {
					mGR.mSel = 2;
					if (LastSel != mGR.mSel) startStars(0.4f, -0.6f);
				} else {
					if (CirCir(X(-0.08f + Move3x), Y(-0.7f + Move3y), mGR.mTex_Arcade.getWidth()/2, x,y, 4)) {
						mGR.mSel = 3;
						if (LastSel != mGR.mSel) startStars(-0.08f, -0.7f);
					} else {
						if (CirCir(X(0.8f), Y(-0.8f), mGR.mTex_Back.getWidth()/2, x,y, 4)) {
							mGR.mSel = 4;
							if (LastSel != mGR.mSel) startStars(0.8f, -0.8f);
						}
					}
				}
			}
		}
		if (event == Main.TOUCH_UP) {
			// A release over the selected button starts that mode with mGR.reset and sets the
			// mode's starting speed, which gameLogic then shortens.
			switch (mGR.mSel) {
			case 1:
				if (CirCir(X(0.08f + Move1x), Y(-0.08f + Move1y), mGR.mTex_Generic.getWidth()/2, x,y, 4)) {
					M.GameScreen = M.GameClassic;
					mGR.reset();
					M.Speed = M.GSpeed;
				}
				break;
			case 2:
				if (CirCir(X(0.4f + Move2x), Y(-0.6f + Move2y), mGR.mTex_TimeZone.getWidth()/2, x,y, 4)) {
					M.GameScreen = M.TimeZone;
					mGR.reset();
					M.Speed = M.TSpeed;
				}
				break;
			case 3:
				if (CirCir(X(-0.08f + Move3x), Y(-0.7f + Move3y), mGR.mTex_Arcade.getWidth()/2, x,y, 4)) {
					M.GameScreen = M.GameArcade;
					mGR.reset();
					M.Speed = M.ASpeed;
				}
				break;
			case 4:
				if (CirCir(X(0.8f), Y(-0.8f), mGR.mTex_Back.getWidth()/2, x,y, 4)) {
					M.GameScreen = M.GameMenu;
				}
				break;

			}
			if (mGR.mSel != 0)playsound();
			mGR.mSel = 0;

		}
		return true;
	}

	/**
	 * Keypad navigation treats the buttons as a grid, with 1 and 2 on the top row and 3 and 4
	 * below. Up and down move by 2, left and right move by 1, and moves off the grid are ignored;
	 * for example, from 1, DOWN gives 3 and RIGHT gives 2. When key is 0 the soft key code is
	 * matched instead, and the right soft key returns to the menu before the switch runs.
	 */
	void keyNewGameManu(int key ,int softKey) {
		if(M.RIGHT == softKey){M.GameScreen = M.GameMenu;}
		switch (key == 0 ? softKey : key) {
		case Canvas.UP:
		case Canvas.KEY_NUM2:

		{

			if (mGR.mSel == 4 || mGR.mSel == 3) mGR.mSel -= 2;
		}
			break;
		case Canvas.LEFT:
		case Canvas.KEY_NUM4:
		{

			if (mGR.mSel == 4 || mGR.mSel == 2) mGR.mSel--;

		}
			break;
		case Canvas.RIGHT:
		case Canvas.KEY_NUM6:
		{

			if (mGR.mSel == 3 || mGR.mSel == 1) mGR.mSel++;

		}
			break;
		case Canvas.DOWN:
		case Canvas.KEY_NUM8:
		{

			if (mGR.mSel == 2 || mGR.mSel == 1) mGR.mSel += 2;
		}
			break;

		// Fire starts the same modes as a touch release and then clears the selection.
		case Canvas.FIRE:
		case Canvas.KEY_NUM5:
			switch (mGR.mSel) {
			case 1:
				M.GameScreen = M.GameClassic;
				mGR.reset();
				M.Speed = M.GSpeed;
				break;

			case 2:
				M.GameScreen = M.TimeZone;
				mGR.reset();
				M.Speed = M.TSpeed;
				break;
			case 3:
				M.GameScreen = M.GameArcade;
				mGR.reset();
				M.Speed = M.ASpeed;
				break;
			case 4:
				M.GameScreen = M.GameMenu;
				break;
			}
			if (mGR.mSel != 0)playsound();
			mGR.mSel = 0;
			break;
		}

	}

	/**
	 * Overlay drawn on the frozen board. Each call adds one to counter2, and HandleGameOver starts
	 * taking input once it reaches 5.
	 */
	void DrawGameOver(Graphics gl) {
		drawNumber2(gl, mGR.mScore,X(-0.1f), Y( -0.4f), 2);
		gl.drawImage(mGR.mTex_replay, X(0.8f), Y( 0.25f), gl.VCENTER | gl.HCENTER);
		if (mGR.mSel == 1)
			gl.drawImage(mGR.mTex_Hand, X(0.8f), Y( 0.25f), gl.VCENTER | gl.HCENTER);
		gl.drawImage(mGR.mTex_Menu, X(0.8f), Y(  -0.25f), gl.VCENTER | gl.HCENTER);
		if (mGR.mSel == 2)
			gl.drawImage(mGR.mTex_Hand, X(0.8f ), Y(  -0.25f), gl.VCENTER | gl.HCENTER);
		if (M.GamePlay == M.GameClassic) {
			gl.drawImage(mGR.mTex_GameOver[0], X(0), Y(0), gl.VCENTER | gl.HCENTER);
		} else {
			gl.drawImage(mGR.mTex_GameOver[1], X(0), Y(0), gl.VCENTER | gl.HCENTER);
		}
		counter2++;
	}

	boolean HandleGameOver(int event,int x,int y) {

		// Touches in the first 5 frames after the round ends are dropped, so a touch carried over
		// from play cannot select a button straight away.
		if (counter2 < 5)
			return true;
		
		int LastSel = mGR.mSel;


		if (event == Main.TOUCH_DOWN) {
			mGR.mSel = 0;
			if (CirCir(X(0.8f), Y(0.25f), mGR.mTex_replay.getWidth()/2, x,y, 4)) {
				mGR.mSel = 1;
				if (LastSel != mGR.mSel)
					startStars(0.8f, 0.25f);
			}
			if (CirCir(X(0.8f), Y(-0.25f), mGR.mTex_Menu.getWidth()/2, x,y, 4)) {
				mGR.mSel = 2;
				if (LastSel != mGR.mSel)
					startStars(0.8f, -0.25f);
			}

		}
		if (event == Main.TOUCH_UP) {
			switch (mGR.mSel) {
			case 1:
				if (CirCir(X(0.8f), Y(0.25f), mGR.mTex_replay.getWidth()/2 , x,y,  4)) {
					M.GameScreen = M.GamePlay;
					mGR.reset();
				}
				break;
			case 2:
				if (CirCir(X(0.8f), Y(-0.25f), mGR.mTex_Menu.getWidth()/2 , x,y,  4)) {
					M.GameScreen = M.GameMenu;
				}
				break;
			}
			if (mGR.mSel != 0)playsound();
			mGR.mSel = 0;

		}
		return true;

	}

	boolean HandlePause(int event,int x,int y) {
		
		// Unlike the other screens, the release here acts on the selection made at the press
		// without testing the touch point again. Choices 1 and 2 set GameScreen to M.GamePlay,
		// choice 2 after mGR.reset, and choice 3 goes to the menu.
		int LastSel = mGR.mSel;

		if ( event == Main.TOUCH_DOWN) {

			mGR.mSel = 0;
			if (CirCir(X(0.8f), Y(0.5f), mGR.mTex_continue.getWidth()/2, x,y, 4)) {
				mGR.mSel = 1;
				if (LastSel != mGR.mSel)
					startStars(0.8f, 0.5f);
			}
			if (CirCir(X(0.8f), Y(0.0f), mGR.mTex_replay.getWidth()/2, x,y, 4)) {
				mGR.mSel = 2;
				if (LastSel != mGR.mSel)
					startStars(0.8f, 0.0f);
			}
			if (CirCir(X(0.8f), Y(-0.5f), mGR.mTex_Menu.getWidth()/2, x,y, 4)) {
				mGR.mSel = 3;
				if (LastSel != mGR.mSel)
					startStars(0.8f, -0.5f);
			}
		}

		if ( event == Main.TOUCH_UP) {
			switch (mGR.mSel) {
			case 1:
				M.GameScreen = M.GamePlay;
				break;
			case 2:
				M.GameScreen = M.GamePlay;
				mGR.reset();
				break;
			case 3:
				M.GameScreen = M.GameMenu;
				break;
			}
			if (mGR.mSel != 0)playsound();
			mGR.mSel = 0;
		}
		return true;

	}

	void DrawAdd(Graphics gl) {
		gl.drawImage(mGR.mTex_ADD, X(0),Y (0.2f),  gl.VCENTER | gl.HCENTER);
		gl.drawImage(mGR.mTexDownloadFree,mGR.mMaxX/2,  mGR.mMaxY/2+ mGR.mTex_ADD.getHeight()/2,  gl.VCENTER | gl.HCENTER);
		counter++;
		// counter2 advances every 4 frames and the skip button is hidden when counter2 % 4 is 2.
		// It therefore blinks: shown for 12 frames, hidden for 4.
		if (counter % 4 == 0)
			counter2++;
		if (counter2 % 4 != 2)gl.drawImage(mGR.mTex_Skip, X(0.8f ), Y(  -0.8f ), gl.VCENTER | gl.HCENTER);

	}

	boolean HandleADD(int event,int x,int y) {

		// The left soft key calls mGR.moregames and the right soft key skips to the menu. By
		// touch, the skip button is selection 1 and the download button below the ad is selection
		// 2, and each fires on release over the same button.
		if ( event == Main.KEY_DOWN) {
			if (y == M.LEFT) {

				mGR.moregames("http://store.ovi.com/publisher/Example%20Publisher/");
			}
			if (y == M.RIGHT){ M.GameScreen = M.GameMenu;}
			return true;
		}
		if (event == Main.TOUCH_DOWN) {
			if (CircRectsOverlap(X(0.8f), Y(-0.8f), mGR.mTex_Skip.getWidth()/2, mGR.mTex_Skip.getHeight()/2, x,y, 4)) {
				mGR.mSel = 1;
			} else if (CircRectsOverlap(
					mGR.mMaxX / 2,
					mGR.mMaxY / 2 + mGR.mTex_ADD.getHeight() / 2,
					mGR.mTexDownloadFree.getWidth() / 2,
					mGR.mTexDownloadFree.getHeight(),
					x,y, 4)) {

				mGR.mSel = 2;
			}
		}

		if ( event == Main.TOUCH_UP) {
			switch (mGR.mSel) {
			case 1:
				if (CircRectsOverlap(X(0.8f), Y(-0.8f), mGR.mTex_Skip.getWidth()/2, mGR.mTex_Skip.getHeight()/2, x,y, 4))
					M.GameScreen = M.GameMenu;
				break;
			case 2:
				if (CircRectsOverlap(
						mGR.mMaxX / 2,
						mGR.mMaxY / 2 + mGR.mTex_ADD.getHeight() / 2,
						mGR.mTexDownloadFree.getWidth() / 2,
						mGR.mTexDownloadFree.getHeight(),
						x,y, 4)) {

					mGR.moregames("http://store.ovi.com/publisher/Example%20Publisher/");
				}
				break;
			}
			if (mGR.mSel != 0) playsound();
			mGR.mSel = 0;
		}

		return true;
	}
	void drawAbtUs(Graphics gl) {
		gl.drawImage(mGR.mTex_BGMenu, 0, 0,  gl.TOP | gl.LEFT);
		// The text image is drawn from ScrollY downward, so a negative ScrollY moves it up.
		gl.drawImage(mGR.mTexAbtText, mGR.mMaxX / 2, ScrollY, gl.TOP | gl.HCENTER);
		gl.drawImage(mGR.mTex_Back, mGR.mMaxX - mGR.mTex_Back.getWidth()/2, mGR.mMaxY - mGR.mTex_Back.getHeight()/2,  gl.VCENTER | gl.HCENTER);
		if (mGR.mSel == 1)
			gl.drawImage(mGR.mTex_Hand, X(0.94f + Move6x), Y(-0.99f + Move6y), gl.VCENTER | gl.HCENTER);
	}

	boolean HandleAbtUs(int event,int x,int y) {
		// Each drag event scrolls by a fixed 20 px: up when the finger is above the press point,
		// and back toward 0 otherwise. pressY is not updated during the drag, so the direction is
		// measured from the first press. On a 320 px screen ScrollY stops at -300. Leaving through
		// back resets the scroll.
		if ( event == Main.TOUCH_DOWN) {

			mGR.mSel = 0;
			if (CircRectsOverlap(mGR.mMaxX - mGR.mTex_Back.getWidth()/2, mGR.mMaxY - mGR.mTex_Back.getHeight()/2, mGR.mTex_Back.getWidth()/2, mGR.mTex_Back.getHeight()/2, x,y, 5)) {
				mGR.mSel = 1;

			}
			pressY = y;
		}
		if ( event == Main.TOUCH_MOVE) {
			if (pressY > y) {
				if (ScrollY > -mGR.mMaxY + 20)
					ScrollY -= 20;
			} else if (ScrollY != 0)
				ScrollY += 20;
		}
		if ( event == Main.TOUCH_UP) {
			if (CircRectsOverlap(mGR.mMaxX - mGR.mTex_Back.getWidth()/2, mGR.mMaxY - mGR.mTex_Back.getHeight()/2, mGR.mTex_Back.getWidth()/2, mGR.mTex_Back.getHeight()/2, x,y, 5)) {
				M.GameScreen = M.GameMenu;
				ScrollY = 0;
			}
			if (mGR.mSel != 0)playsound();
			mGR.mSel = 0;
		}

		return true;
	}
	// ------------------------ Collitions---------------------
	boolean intersectCircleRect(int centerX, int centerY, int radius, int RectX, int RectY, int RectDX, int RectDY) {
		// Approximate test that compares the circle centre with the rectangle centre on each axis
		// against half the size plus the radius. It therefore accepts points near the corners that
		// a true circle would miss. Integer halving rounds odd sizes down.
		int circleDistanceX = abs(centerX - (RectX + RectDX / 2));
		int circleDistanceY = abs(centerY - (RectY + RectDY / 2));
		if (circleDistanceX > (RectDX / 2 + radius) || circleDistanceY > (RectDY / 2 + radius))
			return false;
		return true;
	}

	int abs(int x) {
		return (x > 0 ? x : -x);
	}

	boolean cirInrSect(int x1, int y1, int r1, int x2, int y2, int r2) {

		// Integer form of CirCir that uses the integer sqrt below, so the distance is floored
		// before the comparison.
		int d = sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
		if (d < r1 + r2) {
			return true;
		} else
			return false;
	}

	/**
	 * Floor square root by linear search from 2. For example, 10 checks 4 and 9, then 16 is larger
	 * and 3 is returned. Inputs below 3 return 1.
	 */
	int sqrt(int x) {
		if (x < 3)
			return 1;
		for (int i = 2; i <= x / 2 + 1; i++) {
			if (x == i * i)
				return (i);
			if (x < i * i) 	return i - 1;
		}
		return x;
	}

	boolean CircRectsOverlap(float CRX, float CRY, float CRDX, float CRDY, float centerX, float centerY, float radius) {
		// CRDX/CRDY are half extents around the centre, and the point passes when it lies inside
		// that box grown by radius on every side. For example, a back button 40 px wide centred at
		// x 200 accepts x from 175 to 225 with radius 5.
		float distX = Math.abs(centerX - CRX);
		float distY = Math.abs(centerY - CRY);
		if (distX > (radius + CRDX) || distY > (radius + CRDY)) {
			return false;
		} else
			return true;
	}

	int X(float x) {
		// Maps world x from -1..1 to pixels 0..mMaxX. For example, 0.8 on a 240 px screen is pixel
		// 216.
		return ((int) (((1f + x) * mGR.mMaxX) / 2.0f));
	}
	int Y(float y) {
		// Maps world y to pixels with the axis flipped so +1 is the top row. For example, 0.8 on a
		// 320 px screen is pixel 32.
		return ((int) (((1f - y) * mGR.mMaxY) / 2.0f));
	}
}
