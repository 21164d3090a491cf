/*
 * Collects BaseActivity requests under an integer type in a list that addRequest keeps free of
 * duplicates, judged by equals through contains.
 */
package com.gallatix.bank.framework.request;

import java.util.ArrayList;
import java.util.List;

import com.gallatix.bank.base.BaseActivity;

public class RequestBatch {

	private int type;
	private List<BaseActivity> requests;
	
	public RequestBatch(int type){
		
		this.type = type;
		requests = new ArrayList<BaseActivity>();
		
	}
	
	public int getType() {
		return type;
	}

	/**
	 * Returns the live list, so items added to it directly skip the duplicate check in addRequest.
	 */
	public List<BaseActivity> getRequests() {
		return requests;
	}
	
	public void addRequest(BaseActivity request){
		
		if(!requests.contains(request)){
			requests.add(request);
		}
	}
	
	public void removeRequest(BaseActivity request){

		if(requests.contains(request)){
			requests.remove(request);
		}
	}
	
}
