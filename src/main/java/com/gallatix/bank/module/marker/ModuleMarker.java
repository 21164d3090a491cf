package com.gallatix.bank.module.marker;

/**
 * Marker特征接口
 ***/
public interface ModuleMarker {

}
