/*
 * Collects Gson options on a GsonBuilder for B4A code and turns them into an Amir_Gson through
 * Build or Amir_Gson.Initialize2. Initialize must be called first because every other method uses
 * gsonBuilder, and each option method returns this so that calls can chain. The exclusion and
 * naming options forward Gson's callbacks to B4A subs named after the given event prefix, through
 * the BA instance passed in, and they fall back to Gson's default behavior when the sub does not
 * exist. Policy names are exposed as public strings and turned back into enum values when they are
 * set.
 */
package ir.sylavio.retrofit;

import anywheresoftware.b4a.BA;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.FieldNamingStrategy;

import java.lang.reflect.Field;

@BA.ShortName("Amir_JsonBuilder")
public class Amir_JsonBuilder {

	com.google.gson.GsonBuilder gsonBuilder;

/**
 * These strings hold enum names for setFieldNamingPolicy, and any other string makes valueOf throw
 * IllegalArgumentException.
 */
public String IDENTITY = com.google.gson.FieldNamingPolicy.IDENTITY.name();
	public String LOWER_CASE_WITH_DASHES = com.google.gson.FieldNamingPolicy.LOWER_CASE_WITH_DASHES.name();
	public String LOWER_CASE_WITH_UNDERSCORES = com.google.gson.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES.name();
	public String UPPER_CAMEL_CASE = com.google.gson.FieldNamingPolicy.UPPER_CAMEL_CASE.name();
	public String UPPER_CAMEL_CASE_WITH_SPACES = com.google.gson.FieldNamingPolicy.UPPER_CAMEL_CASE_WITH_SPACES.name();
	
/**
 * These names are for setLongSerializationPolicy, which turns them back through
 * LongSerializationPolicy.valueOf.
 */
public String DEFAULT = com.google.gson.LongSerializationPolicy.DEFAULT.name();
	public String STRING = com.google.gson.LongSerializationPolicy.STRING.name();

public Amir_JsonBuilder Initialize()
{
	gsonBuilder = new com.google.gson.GsonBuilder();
	return this;
}

public Amir_JsonBuilder addDeserializationExclusionStrategy(final BA ba,String EventName)
{
	// toLowerCase in the lines below applies only to the suffix literal, so EV is lowered here to
	// keep the whole sub name lowercase: prefix "Gs" gives "gs_shouldskipclass".
	final String EV = EventName.toLowerCase(BA.cul);
	gsonBuilder.addDeserializationExclusionStrategy(new ExclusionStrategy() {

		@Override
		public boolean shouldSkipClass(Class<?> clazz) {
			// The sub receives the class name and must return a Boolean; without the sub, no class
			// is skipped.
			return (ba.subExists(EV + "_ShouldSkipClass"
					.toLowerCase(BA.cul))) ? (Boolean) ba
					.raiseEvent(clazz, EV + "_ShouldSkipClass"
							.toLowerCase(BA.cul), clazz.getName()) : false;
		}

		@Override
		public boolean shouldSkipField(FieldAttributes field) {

			// Fields follow the same pattern: the sub gets the field name, and a missing sub keeps
			// every field.
			return (ba.subExists(EV + "_ShouldSkipField"
					.toLowerCase(BA.cul))) ? (Boolean) ba
					.raiseEvent(field, EV + "_ShouldSkipField"
							.toLowerCase(BA.cul), field.getName()) : false;
		}
	});
	return this;
}

public Amir_JsonBuilder addSerializationExclusionStrategy(final BA ba,String EventName)
{
	final String EV = EventName.toLowerCase(BA.cul);
	gsonBuilder.addSerializationExclusionStrategy(new ExclusionStrategy() {

		@Override
		public boolean shouldSkipClass(Class<?> clazz) {
			return (ba.subExists(EV + "_ShouldSkipClass"
					.toLowerCase(BA.cul))) ? (Boolean) ba
					.raiseEvent(clazz, EV + "_ShouldSkipClass"
							.toLowerCase(BA.cul), clazz.getName()) : false;
		}

		@Override
		public boolean shouldSkipField(FieldAttributes field) {

			return (ba.subExists(EV + "_ShouldSkipField"
					.toLowerCase(BA.cul))) ? (Boolean) ba
					.raiseEvent(field, EV + "_ShouldSkipField"
							.toLowerCase(BA.cul), field.getName()) : false;
		}
	});
	return this;
}

public Amir_JsonBuilder DisableHtmlEscaping()
{
	gsonBuilder.disableHtmlEscaping();
	return this;
}

public Amir_JsonBuilder DisableInnerClassSerialization()
{
	gsonBuilder.disableInnerClassSerialization();
	return this;
}

public Amir_JsonBuilder EnableComplexMapKeySerialization()
{
	gsonBuilder.enableComplexMapKeySerialization();
	return this;
}

public Amir_JsonBuilder ExcludeFieldsWithoutExposeAnnotation()
{
	gsonBuilder.excludeFieldsWithoutExposeAnnotation();
	return this;
}
public Amir_JsonBuilder GenerateNonExecutableJson()
{
	gsonBuilder.generateNonExecutableJson();
	return this;
}

public Amir_JsonBuilder SerializeNulls()
{
	gsonBuilder.serializeNulls();
	return this;
}

public Amir_JsonBuilder SerializeSpecialFloatingPointValues()
{
	gsonBuilder.serializeSpecialFloatingPointValues();
	return this;
}

public Amir_JsonBuilder SetDateFormat2(String DateFormat)
{
	gsonBuilder.setDateFormat(DateFormat);
	return this;
}

/**
 * The int is a java.text.DateFormat style constant, such as DateFormat.SHORT.
 */
public Amir_JsonBuilder SetDateFormat(int DateStyle)
{
	gsonBuilder.setDateFormat(DateStyle);
	return this;
}

public Amir_JsonBuilder SetDateFormat3(int DateStyle,int TimeStyle)
{
	gsonBuilder.setDateFormat(DateStyle, TimeStyle);
	return this;
}

public Amir_JsonBuilder setFieldNamingPolicy(String FieldNamingPolicy)
{
	gsonBuilder.setFieldNamingPolicy(com.google.gson.FieldNamingPolicy.valueOf(FieldNamingPolicy));
	return this;
}

public Amir_JsonBuilder setLenient()
{
	gsonBuilder.setLenient();
	return this;
}

public Amir_JsonBuilder setLongSerializationPolicy(String LongSerializationPolicy)
{
	gsonBuilder.setLongSerializationPolicy(com.google.gson.LongSerializationPolicy.valueOf(LongSerializationPolicy));
	return this;
}

public Amir_JsonBuilder setPrettyPrinting()
{
	gsonBuilder.setPrettyPrinting();
	return this;
}

public Amir_JsonBuilder setVersion(double ver)
{
	gsonBuilder.setVersion(ver);
	return this;
}

/**
 * Each call creates a new Gson from the current settings, so later option calls do not change an
 * Amir_Gson that is already built.
 */
public Amir_Gson Build()
{
	Amir_Gson g = new Amir_Gson();
	g.GSON = gsonBuilder.create();
	return g;
}

public Amir_JsonBuilder setFieldNamingStrategy(final BA ba,String EventName)
{
	final String EV = EventName.toLowerCase(BA.cul);
	gsonBuilder.setFieldNamingStrategy(new FieldNamingStrategy(){

		@Override
		public String translateName(Field field) {

			// Without a TranslateName sub the field keeps its own name; the sub must return a
			// String.
			return (ba.subExists(EV + "_TranslateName"
					.toLowerCase(BA.cul))) ? (String) ba
					.raiseEvent(field, EV + "_TranslateName"
							.toLowerCase(BA.cul), field.getName()) : field.getName();
		}
	});
	return this;
}

/**
 * The values are java.lang.reflect.Modifier bits, and the list replaces Gson's default exclusion
 * of static and transient fields.
 */
public Amir_JsonBuilder ExcludeFieldsWithModifiers(int... modifiers)
{
	gsonBuilder.excludeFieldsWithModifiers(modifiers);
	return this;
}

}
