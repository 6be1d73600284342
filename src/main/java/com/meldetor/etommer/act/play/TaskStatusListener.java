/*
 * AddIntegralsCallback calls this with the package, the award outcome and the task id.
 */
package com.meldetor.etommer.act.play;

public interface TaskStatusListener {
	public void onTaskCompleted(String appPkg, boolean succes, int taskId);

}
