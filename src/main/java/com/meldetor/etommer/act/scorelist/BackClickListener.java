/*
 * Forwards a click on the back view to the owning score list activity's goBack method.
 */
package com.meldetor.etommer.act.scorelist;

import android.view.View;

class BackClickListener implements View.OnClickListener {
  final ScoreListAct activity;
  
  BackClickListener(ScoreListAct act){
    this.activity=act;
  }
  
	@Override
	public void onClick(View v) {
	  activity.goBack();
	}

}
