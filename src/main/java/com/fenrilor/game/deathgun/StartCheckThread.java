/*
 * After a one-second pause, and only if AdManager is ready, picks the game to promote. It uses the
 * game for showGameId when that id is not -1 and the game isn't installed, and otherwise calls
 * chooseNextGame. Any exception, including an interrupted sleep, is swallowed.
 */
package com.fenrilor.game.deathgun;

final class StartCheckThread
  extends Thread
{
  @Override
  public final void run()
  {
    try
    {
      sleep(1000L);
      if (AdManager.isReady())
      {
        if ((AdManager.showGameId != -1) && (!AdManager.isGameInstalled(AdManager.showGameId))) {
          AdManager.showGame = AdManager.getGame(AdManager.showGameId);
        } else {
          AdManager.chooseNextGame();
        }
      }
    }
    catch (Exception e) {}
  }
}
