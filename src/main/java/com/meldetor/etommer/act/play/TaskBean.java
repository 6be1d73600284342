/*
 * Task record filled by Gson, read-only except try_time, which has a setter so the try duration
 * can be changed after parsing.
 */
package com.meldetor.etommer.act.play;

/**
 * 试玩任务实体类，字段名即接口返回的 JSON 键（Gson 填充）
 */
public class TaskBean {

	int id;
	String name;
	String description;
	String image;
	/**
	 * -1 未满足条件, 0 可领取, 1 留存任务, 2 已过期, 3 进行中, 4 已完成
	 */
	int status;
	/**
	 * remain and total are stored as received; nothing here checks that remain stays at or below
	 * total.
	 */
	int remain;
	int total;
	int integral;
	int keep_integral;
	int keep;
	/**
	 * 试玩时长（秒）
	 */
	int try_time;
	/**
	 * 应用进程名（包名）
	 */
	String process;
	String url;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public String getImage() {
		return image;
	}

	public int getStatus() {
		return status;
	}

	public int getRemain() {
		return remain;
	}

	public int getTotal() {
		return total;
	}

	public int getIntegral() {
		return integral;
	}

	public int getKeep_integral() {
		return keep_integral;
	}

	public int getKeep() {
		return keep;
	}

	public int getTry_time() {
		return try_time;
	}

	/**
	 * The only setter; every other field keeps the value it was parsed with.
	 */
	public void setTry_time(int try_time) {
		this.try_time = try_time;
	}

	public String getProcess() {
		return process;
	}

	public String getUrl() {
		return url;
	}
}
