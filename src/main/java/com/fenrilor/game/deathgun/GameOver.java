/*
 * The game over screen: the score and kills of the game just ended, a submit to the score service
 * in two steps (mode 0, then mode 1 from ScoreSubmitCallback), and the ways on: play again or back
 * to the menu.
 */
package com.fenrilor.game.deathgun;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.scoreloop.android.coreui.b;

public final class GameOver extends Activity implements View.OnClickListener {
	int submitStep;
	int score;
	private Button submit;
	private TextView status;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_over);
		score = getIntent().getIntExtra("score", 0);
		((TextView) findViewById(R.id.score)).setText(getString(R.string.score, score));
		((TextView) findViewById(R.id.kills)).setText(getString(R.string.kills,
				getIntent().getIntExtra("killnum", 0)));
		status = findViewById(R.id.status);
		submit = findViewById(R.id.submit);
		submit.setOnClickListener(this);
		findViewById(R.id.again).setOnClickListener(this);
		findViewById(R.id.menu).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == submit) {
			submit.setEnabled(false);
			status.setText(R.string.submitting);
			submitStep = 0;
			b.a(score, 0, new ScoreSubmitCallback(this));
			return;
		}
		if (v.getId() == R.id.again)
			startActivity(new Intent(this, GameActivity.class));
		finish();
	}

	static void onFirstSubmitDone(GameOver gameOver) {
		gameOver.submitStep = 1;
	}

	static void onSubmitFinished(GameOver gameOver) {
		gameOver.status.setText(gameOver.submitStep == 1 ? R.string.submitted : R.string.submit_failed);
		gameOver.submit.setEnabled(true);
	}
}
