/*
 * Computes the MD5 of a whole file as a 32-character lowercase hex string. fileMd5 maps the file
 * read-only and feeds the mapping to one shared static digest. toHex, toHexRange and appendHexByte
 * then turn the 16 digest bytes into two hex characters each.
 */
package com.gallatix.bank.utils.crypto;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FileMd5 {
    protected static char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    /**
     * Created once when the class loads. digest() resets it, so each fileMd5 call starts from an
     * empty state.
     */
    protected static MessageDigest md5Digest = null;

    static {
        try {
            md5Digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    private static String toHex(byte[] bytes) {  
        return toHexRange(bytes, 0, bytes.length);
    }  
    public static String fileMd5(String filePath) throws IOException{
        File file = new File(filePath);  
	 	FileInputStream fileInputStream;
		MappedByteBuffer byteBuffer;
		
		fileInputStream = new FileInputStream(file);  	
		try {
		byteBuffer =  fileInputStream.getChannel().map(FileChannel.MapMode.READ_ONLY, 
				0, 
				file.length());  
    	md5Digest.update(byteBuffer);
    	return toHex(md5Digest.digest());  
		} finally {
			fileInputStream.close();
		}
    }
    
    private static String toHexRange(byte[] bytes, int from, int nBytes) {  
        StringBuffer stringbuffer = new StringBuffer(2 * nBytes);  
        int end_offset = from + nBytes;  
        for (int i = from; i < end_offset; i++)  
            appendHexByte(bytes[i], stringbuffer);  
          
        return stringbuffer.toString();  
    }  
  
    private static void appendHexByte(byte byte0, StringBuffer stringbuffer) {  
        // Masking with 0xF0 first drops the sign bits the byte gains when widened to int, so the
        // index stays in 0..15. The byte 0xA3 gives 'a' then '3'.
        char high = hexDigits[(byte0 & 0xF0) >> 4];  
        char low = hexDigits[byte0 & 0xF];  
        stringbuffer.append(high);  
        stringbuffer.append(low);  
    } 
    
}
