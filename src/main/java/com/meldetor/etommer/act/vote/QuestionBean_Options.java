/*
 * One choice of a vote question; VoteDetailAct reads isSelected to find answers and sends id as
 * the chosen value under the question's id.
 */
package com.meldetor.etommer.act.vote;

public class QuestionBean_Options {
	
	int id,number_in_result,recommend_answer;
	String title;
	/**
	 * hasAnswers and submitVote both scan every option for this flag.
	 */
	boolean isSelected;
	
	public int getId() {
		return id;
	}
	public int getNumber_in_result() {
		return number_in_result;
	}
	public int getRecommend_answer() {
		return recommend_answer;
	}
	public String getTitle() {
		return title;
	}
	
	public boolean isSelected() {
		return isSelected;
	}
	
	public void setId(int id) {
		this.id = id;
	}
	public void setNumber_in_result(int number_in_result) {
		this.number_in_result = number_in_result;
	}
	public void setRecommend_answer(int recommend_answer) {
		this.recommend_answer = recommend_answer;
	}
	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
	public void setTitle(String title) {
		this.title = title;
	}

}
