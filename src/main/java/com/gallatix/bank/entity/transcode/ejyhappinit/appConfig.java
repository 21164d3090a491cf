package com.gallatix.bank.entity.transcode.ejyhappinit;

public class appConfig
{
	/**
	 * Image locations are kept as raw strings; nothing here fetches or parses them.
	 */
	private String oemLogoUrl;
	private String backgroundImageUrl;
	private String companyName;
	private String copyright;
	/**
	 * Stored as text, so any colour notation passes through unchanged.
	 */
	private String fontColor;
	private String financialProductName;
	/**
	 * Contact details are plain strings, so no phone or email format is enforced.
	 */
	private String customerServiceHotline;
	private String customerServiceEmail;
	private String websiteUrl;
	/**
	 * The title and first-page image join the other display fields; every setter simply overwrites
	 * the previous value.
	 */
	private String navigationPageTitle;
	private String firstPageImageUrl;

	public String getFontColor()
	{
		return this.fontColor;
	}

	public void setFontColor(String fontColor)
	{
		this.fontColor = fontColor;
	}

	public String getOemLogoUrl()
	{
		return this.oemLogoUrl;
	}

	public void setOemLogoUrl(String oemLogoUrl)
	{
		this.oemLogoUrl = oemLogoUrl;
	}

	public String getBackgroundImageUrl()
	{
		return this.backgroundImageUrl;
	}

	public void setBackgroundImageUrl(String backgroundImageUrl)
	{
		this.backgroundImageUrl = backgroundImageUrl;
	}

	public String getCompanyName()
	{
		return this.companyName;
	}

	public void setCompanyName(String companyName)
	{
		this.companyName = companyName;
	}

	public String getCopyright()
	{
		return this.copyright;
	}

	public void setCopyright(String copyright)
	{
		this.copyright = copyright;
	}

	public String getFinancialProductName()
	{
		return this.financialProductName;
	}

	public void setFinancialProductName(String financialProductName)
	{
		this.financialProductName = financialProductName;
	}

	public String getCustomerServiceHotline()
	{
		return this.customerServiceHotline;
	}

	public void setCustomerServiceHotline(String customerServiceHotline)
	{
		this.customerServiceHotline = customerServiceHotline;
	}

	public String getCustomerServiceEmail()
	{
		return this.customerServiceEmail;
	}

	public void setCustomerServiceEmail(String customerServiceEmail)
	{
		this.customerServiceEmail = customerServiceEmail;
	}

	public String getWebsiteUrl()
	{
		return this.websiteUrl;
	}

	public void setWebsiteUrl(String websiteUrl)
	{
		this.websiteUrl = websiteUrl;
	}

	public String getNavigationPageTitle()
	{
		return this.navigationPageTitle;
	}

	public void setNavigationPageTitle(String navigationPageTitle)
	{
		this.navigationPageTitle = navigationPageTitle;
	}

	public String getFirstPageImageUrl()
	{
		return this.firstPageImageUrl;
	}

	public void setFirstPageImageUrl(String firstPageImageUrl)
	{
		this.firstPageImageUrl = firstPageImageUrl;
	}
}
