/*
 * Groups a province identifier and name with the list of City objects under it. The no-argument
 * constructor plus setters, or the three-argument constructor, fill the same three fields.
 */
package com.gallatix.bank.entity.openbank;

import java.util.ArrayList;

public class Province
{
	private String PROVINCEID;
	private String PROVINCENAME;
	private ArrayList<City> cities;

	/**
	 * Leaves every field null, including cities, so callers must set the list before iterating it.
	 */
	public Province()
	{}

	public Province(String proid, String pname, ArrayList<City> cit)
	{
		this.PROVINCEID = proid;
		this.PROVINCENAME = pname;
		// Keeps the caller's list reference itself, so later changes to that list show up here.
		this.cities = cit;
	}

	public String getPROVINCEID()
	{
		return this.PROVINCEID;
	}

	public void setPROVINCEID(String provinceid)
	{
		this.PROVINCEID = provinceid;
	}

	public String getPROVINCENAME()
	{
		return this.PROVINCENAME;
	}

	public void setPROVINCENAME(String provincename)
	{
		this.PROVINCENAME = provincename;
	}

	public ArrayList<City> getCities()
	{
		return this.cities;
	}

	public void setCities(ArrayList<City> cities)
	{
		this.cities = cities;
	}
}
