/*
 * Wraps a map of one of Gson's internal types, either a LinkedTreeMap or a LinkedHashTreeMap,
 * behind B4A-style Get, Put and Remove calls. One of the Initialize methods must run first to set
 * the map and isTreeMap. Every other method then tests isTreeMap and forwards to that one map,
 * leaving the other field unused. GetMap copies the entries into a new B4A Map for code that needs
 * the framework's own map type.
 */
package ir.sylavio.retrofit;

import anywheresoftware.b4a.BA;

@BA.ShortName("Amir_JsonMap")
public class Amir_Json {

	com.google.gson.internal.LinkedHashTreeMap<Object, Object> hashMap;
	com.google.gson.internal.LinkedTreeMap<Object, Object> treeMap;
	/**
	 * Chooses which of the two fields every method uses, and it stays false until an Initialize
	 * call sets it.
	 */
	public boolean isTreeMap;

public void Initialize3(com.google.gson.internal.LinkedTreeMap<Object, Object> map)
{
	treeMap = map;
	isTreeMap=true;
}

public void Initialize2(com.google.gson.internal.LinkedHashTreeMap<Object, Object> map)
{
	hashMap = map;
	isTreeMap=false;
}

/**
 * Anything that is not a LinkedTreeMap is cast to LinkedHashTreeMap, so any other map type throws
 * ClassCastException here.
 */
public void Initialize(Object map)
{
	if(map instanceof com.google.gson.internal.LinkedTreeMap){
		treeMap = (com.google.gson.internal.LinkedTreeMap<Object, Object>) map;
		isTreeMap=true;
	}
	else{
	hashMap = (com.google.gson.internal.LinkedHashTreeMap<Object, Object>) map;
	isTreeMap=false;}
}

/**
 * Only the chosen field gets a new empty map; the other keeps any earlier value, but isTreeMap
 * makes every method ignore it.
 */
public void Initialize4(boolean isLinkedTreeMap)
{
	if(isLinkedTreeMap){
		treeMap = new com.google.gson.internal.LinkedTreeMap<Object, Object>();
	}
	else{
		hashMap = new com.google.gson.internal.LinkedHashTreeMap<Object, Object>();
	}
	this.isTreeMap=isLinkedTreeMap;
}

/**
 * The copy is filled in the wrapped map's iteration order. Later puts or removes on one map do not
 * show in the other, though mutable values are shared between them.
 */
public anywheresoftware.b4a.objects.collections.Map GetMap()
{
	anywheresoftware.b4a.objects.collections.Map map1 = new anywheresoftware.b4a.objects.collections.Map();
	map1.Initialize();
	
	if(isTreeMap){
	for (java.util.Map.Entry<Object, Object> m : treeMap.entrySet()) {
		map1.Put(m.getKey(), m.getValue());
			}
	}else{
		for (java.util.Map.Entry<Object, Object> m : hashMap.entrySet()) {
		map1.Put(m.getKey(), m.getValue());
		}	
	}
	return map1;
}

	/**
	 * Returns the live map, not a copy, and it only means something when isTreeMap is true.
	 */
	public com.google.gson.internal.LinkedTreeMap<Object, Object> getLinkedTreeMap(){
		return treeMap;
	}
	
	public com.google.gson.internal.LinkedHashTreeMap<Object, Object> getLinkedHashTreeMap(){
		return hashMap;
	}
	
public Object Get(Object key)
{
	if(isTreeMap){
	return treeMap.get(key);
	}else{
	return hashMap.get(key);
	}
}

public boolean Equals(Object that)
{
	if(isTreeMap){
	return treeMap.equals(that);
	}else{
	return hashMap.equals(that);
	}
}

public void Put(Object key,Object value)
{
	if(isTreeMap){
	treeMap.put(key, value);
	}else{
	hashMap.put(key, value);
	}
}

public void PutAll(java.util.Map<Object,Object> map)
{
	
	if(isTreeMap){
	treeMap.putAll(map);
	}else{
	hashMap.putAll(map);
	}
}

public Object Remove(Object key)
{
	if(isTreeMap){
	return treeMap.remove(key);
	}else{
	return hashMap.remove(key);
	}
}

/**
 * Map.remove(key, value) gives a boolean, which comes back boxed: true only when the key was
 * mapped to an equal value.
 */
public Object Remove2(Object key,Object Value)
{
	if(isTreeMap){
	return treeMap.remove(key,Value);
	}else{
	return hashMap.remove(key, Value);
	}
}

public boolean Replace2(Object key,Object realValue,Object newValue)
{
	if(isTreeMap){
	return treeMap.replace(key, realValue, newValue);
	}else{
	return hashMap.replace(key, realValue, newValue);
	}
}

/**
 * Replaces the value only for a key that is already present, and returns its old value, or null
 * when the key was absent.
 */
public Object Replace(Object key,Object newValue)
{
	if(isTreeMap){
	return treeMap.replace(key, newValue);
	}else{
	return hashMap.replace(key, newValue);
	}
}

public boolean ContainsKey(Object key)
{
	if(isTreeMap){
	return treeMap.containsKey(key);
	}else{
	return hashMap.containsKey(key);
	}
}

public boolean ContainsValue(Object value)
{
	if(isTreeMap){
	return treeMap.containsValue(value);
	}else{
	return hashMap.containsValue(value);
	}
}

public void Clear()
{
	if(isTreeMap){
	treeMap.clear();
	}else{
	hashMap.clear();
	}
}

public int getSize()
{
	if(isTreeMap){
	return treeMap.size();
	}else{
	return hashMap.size();
	}
}

/**
 * toArray builds a new array on each call, so changing the array leaves the map alone.
 */
public Object[] getValues()
{
	if(isTreeMap){
	return treeMap.values().toArray();
	}else{
	return hashMap.values().toArray();
	}
}

public Object[] getKeys()
{
	if(isTreeMap){
	return treeMap.keySet().toArray();
	}else{
	return hashMap.keySet().toArray();
	}
}

public boolean getisEmpty()
{
	if(isTreeMap){
	return treeMap.isEmpty();
	}else{
	return hashMap.isEmpty();
	}
}

public Object GetOrDefault(Object key,Object defaultValue)
{
	if(isTreeMap){
	return treeMap.getOrDefault(key, defaultValue);
	}else{
	return hashMap.getOrDefault(key, defaultValue);
	}
}



}
