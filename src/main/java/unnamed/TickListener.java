package unnamed;

/**
 * Runs one frame of the game each tick of the frame loop.
 */
interface TickListener {

	/**
	 * GameCanvas runs it from its Timer every FRAME_TIME (50) milliseconds.
	 */
	void onTick();
}
