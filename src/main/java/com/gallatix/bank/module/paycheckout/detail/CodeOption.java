/*
 * Pairs an int id with a name, both fixed by the constructor and readable only through getters;
 * instances are Serializable.
 */
package com.gallatix.bank.module.paycheckout.detail;

import java.io.Serializable;

public class CodeOption implements Serializable{
	private String name;
	private int id;
	
	public CodeOption(int id, String name){
		this.name = name;
		this.id = id;
	}
	
	public String getName(){
		return this.name;
	}
	
	public int getId(){
		return this.id;
	}
}
