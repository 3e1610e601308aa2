/*
 * A string-to-string map that GWT RPC can serialize. Its constructors fill it from another map,
 * one key/value pair, an alternating key/value array or two parallel arrays.
 */
package biz.talrenor.platform.generic.shared;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.util.HashMap;
import java.util.Map;

public  class Params extends HashMap<String, String> implements IsSerializable
{
    public Params(){ 
  }
    
    public Params(Map<String,String> params){  
      // A null map leaves the Params empty instead of failing.
      if(params != null) this.putAll(params); }
    
    public Params(String key, String value){
      put(key, value); 
    }
    
    /** Alternating keys and values. */
    public Params(String[] paramsArray){
      // Steps by two, so the array length must be even: {"a","1","b","2"} gives a=1 and b=2, while
      // an odd length makes paramsArray[i+1] index past the end.
      for(int i =0; i < paramsArray.length; i+=2)
        put(paramsArray[i], paramsArray[i+1]); 
    }
    
    public Params(String[] keysArray, String[] valuesArray){
      // The lengths are checked before any put, so no pair is left half added; a repeated key
      // keeps its last value.
      if(keysArray.length != valuesArray.length) throw new IllegalArgumentException("keys and values length do not match: " + keysArray.length + " -> " + valuesArray.length);
        for(int i =0; i < keysArray.length ; i++)
          put(keysArray[i], valuesArray[i]); 
      }
}
