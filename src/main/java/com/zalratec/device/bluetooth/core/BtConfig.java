/*
 * One configuration entry. deviceType is compared with the code passed to open, or is "*" to match
 * any device, and connType is a hex string that becomes the connection mode. toString lists all
 * four fields for the connector's log.
 */
package com.zalratec.device.bluetooth.core;

public class BtConfig
{
  private String connType;
  public String deviceType;
  public String factory;
  public String model;

  public String getConnType()
  {
    return this.connType;
  }

  public void setConnType(String connType)
  {
    this.connType = connType;
  }

  public String getDeviceType()
  {
    return this.deviceType;
  }

  public void setDeviceType(String deviceType)
  {
    this.deviceType = deviceType;
  }

  public String getModel()
  {
    return this.model;
  }

  public void setFactory(String factory)
  {
    this.factory = factory;
  }

  public void setModel(String model)
  {
    this.model = model;
  }

  @Override
  public String toString()
  {
    return 
      "BtConfigBean [connType=" + this.connType + 
      ", deviceType=" + this.deviceType + 
      ", factory=" + this.factory + 
      ", model=" + this.model + 
      "]";
  }
}
