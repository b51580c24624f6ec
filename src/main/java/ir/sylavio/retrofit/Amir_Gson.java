/*
 * Wraps a Gson instance for B4A code. GSON is set by Initialize, by Initialize2 or by
 * Amir_JsonBuilder.Build, and it must be set before toJson, fromJson, fromJsonTree, toJsonTree or
 * any isJSONValid check that uses it. Values become JSON text through toJson and come back through
 * fromJson or through tree lookups, where getNow picks a getAs accessor on the parsed JsonElement
 * by name. The isJson* checks parse with a fresh JsonParser and ignore GSON's settings.
 */
package ir.sylavio.retrofit;

import anywheresoftware.b4a.BA;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

@BA.ShortName("Amir_json")
public class Amir_Gson {

/**
 * Public so that Java callers such as Amir_JsonBuilder.Build can assign it directly, while the
 * annotation hides it from B4A.
 */
@BA.Hide
	public com.google.gson.Gson GSON;

public void Initialize()
{
	GSON = new com.google.gson.Gson();
}

public void Initialize2(Amir_JsonBuilder builder)
{
	GSON = builder.gsonBuilder.create();
}

public String toJson(Object src)
{
	return GSON.toJson(src);
}

public Object fromJson(String json)
{
	return GSON.fromJson(json, Object.class);
}

/**
 * The string is serialized as a Java value, not parsed as JSON, and only the class of the
 * resulting element is returned.
 */
public Class toJsonTree(String json) 
{
	return GSON.toJsonTree(json).getClass();
}

/**
 * The suffix selects the accessor: type "String" calls getAsString on the tree built from json,
 * and a suffix with no matching method yields null.
 */
public Object toJsonTree2(Object json,String type) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException
{
	return getNow("getAs"+type,GSON.toJsonTree(json));
}

// Invokes the first public no-arg method of the element with the given name, or returns null if there is none
private Object getNow(String methodName,JsonElement element) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException
{
	Object result = null;
	  
				Method m = null;
				// Only public methods without parameters are searched, so an overload taking
				// arguments is passed over.
				for (Method method : element.getClass().getMethods()) {
					if (method.getName().equals(methodName) && method.getParameterTypes().length == 0) {
						m = method;
						break;
					}
				}
				if (m != null) {
					result = m.invoke(element);
				}
	  
	return result;
}

public boolean isJsonArray(String json)
{
	// Malformed input makes parse throw instead of returning false, and the same holds for the
	// three checks below.
	return new JsonParser().parse(json).isJsonArray();
}

public boolean isJsonNull(String json)
{
	return new JsonParser().parse(json).isJsonNull();
}

public boolean isJsonObject(String json)
{
	return new JsonParser().parse(json).isJsonObject();
}

public boolean isJsonPrimitive(String json)
{
	return new JsonParser().parse(json).isJsonPrimitive();
}

public Object fromJsonTree2(String json,String type) throws JsonSyntaxException, IllegalAccessException, IllegalArgumentException, InvocationTargetException
{
	return getNow("getAs"+type,new JsonParser().parse(json));
}

/**
 * Unlike fromJsonTree2, parsing goes through the configured GSON, and then the same getAs lookup
 * applies.
 */
public Object fromJsonTree(String json,String type) throws JsonSyntaxException, IllegalAccessException, IllegalArgumentException, InvocationTargetException
{
	return getNow("getAs"+type, GSON.fromJson(json, com.google.gson.JsonElement.class));
}

public String JsonParserToString(String converted) 
{
	return new JsonParser().parse(converted).toString();
}

public <T> List<T> getAsList(String json)
{
	// T is erased, so the elements are Gson's plain values (maps, lists, doubles, strings); new
	// Gson() also ignores the configured GSON.
	return (List<T>) new Gson().fromJson(json,List.class);
}

/**
 * Only JsonSyntaxException counts as invalid; any other exception from fromJson propagates to the
 * caller.
 */
public boolean isJSONValid(String json) {
       boolean valid = false;
       try {
           GSON.fromJson(json, Object.class);
           valid = true;
       } catch(com.google.gson.JsonSyntaxException ex) { 
       }
       return valid;
}

public String isJSONValidMessage(String json) {
	     String message = "OK";
       try {
           GSON.fromJson(json, Object.class);
       } catch(com.google.gson.JsonSyntaxException ex) { 
			 message=ex.getMessage();
       }
       return message;
 }

/**
 * This check also needs an array or an object at the top level, so "42" or "true" gives false even
 * though they parse.
 */
public boolean isJSONValid2(String json) {
       boolean valid = false;
	try {
           GSON.fromJson(json, Object.class);
		if(isJsonArray(json)||isJsonObject(json)){
			valid=true;
		}else{
			valid=false;
		}
       } catch(com.google.gson.JsonSyntaxException ex) { 
			valid=false;
       }
       return valid;

}

	/**
	 * Only the first and last characters are checked, with no parsing, so "{x]" passes and " {}"
	 * with a leading space fails.
	 */
	public boolean isJSONValid3(String str)
	{
		if( (str.startsWith( "{" ) || str.startsWith("[")) 
             && (str.endsWith( "}" ) || str.endsWith( "]" ))){
			return true;
		}else{
			return false;
		}
	}
}
