/*
 * Holds one vote question with its answer state. VoteDetailAct treats input_type 2 as a free-text
 * question answered through input_Content, and any other type as a choice among options, each with
 * its own selected flag.
 */
package com.meldetor.etommer.act.vote;

import java.io.Serializable;
import java.util.List;

public class QuestionBean implements Serializable {
	
	int id,result_number,min_answer_time,input_type;
	/**
	 * Free-text answer; null or whitespace-only text counts as unanswered both when submitting and
	 * when checking for answers.
	 */
	String input_Content;
	String title,value;
	
	boolean isSelect=false;
	
  /**
   * Starts true; while it is true, VoteDetailAct.showPage runs a PageTimerTask for the page
   * instead of setting up the action button.
   */
  boolean isfirstShow = true;
	
	List<QuestionBean_Options> options ;
	
	public int getId() {
		return id;
	}

	public String getInput_Content() {
		return input_Content;
	}
	public int getInput_type() {
		return input_type;
	}
	public int getMin_answer_time() {
		return min_answer_time;
	}

	public List<QuestionBean_Options> getOptions() {
		return options;
	}

	
	public int getResult_number() {
		return result_number;
	}
	
	
	public String getTitle() {
		return title;
	}

	public String getValue() {
		return value;
	}

	public boolean isIsfirstShow() {
	  return isfirstShow;
	}

	public boolean isSelect() {
		return isSelect;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setInput_Content(String input_Content) {
		this.input_Content = input_Content;
	}

	public void setInput_type(int input_type) {
		this.input_type = input_type;
	}

	public void setIsfirstShow(boolean isfirstShow) {
	  this.isfirstShow = isfirstShow;
	}

	public void setMin_answer_time(int min_answer_time) {
		this.min_answer_time = min_answer_time;
	}

	public void setOptions(List<QuestionBean_Options> options) {
		this.options = options;
	}

	public void setResult_number(int result_number) {
		this.result_number = result_number;
	}
	
	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	public void setValue(String value) {
		this.value = value;
	}

}
