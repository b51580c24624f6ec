/*
 * Wraps an OkHttp ResponseBody so B4A code can read it as a stream, as bytes or as text, and can
 * inspect its media type and length. The body must be set through InitializeR or Import before any
 * getter is called. getString caches the text in stringValue, which isReleased and Release also
 * rely on.
 */
package ir.sylavio.retrofit;

import anywheresoftware.b4a.BA;

import java.io.IOException;

@BA.ShortName("Amir_ResponseBody")
public class Amir_ResponseBody {
	okhttp3.ResponseBody body;
	private String stringValue = null;
	@BA.Hide
	/**
	 * Don't call it ! It will set internally !
	 */
	public void InitializeR(okhttp3.ResponseBody Body)
	{
		body = Body;
	}
	
	  public void Import(okhttp3.ResponseBody body)
	  {
		  this.body=body;
	  }

	  public java.io.InputStream getbyteStream()
	  {
		  return body.byteStream();
	  }
	  
	  public java.io.InputStream getsourceStream()
	  {
		  return body.source().inputStream();
	  }
	  
	  	  public String getSubType()
		  {
			  return body.contentType().subtype();
		  }
		  
		    public String getType()
			  {
				  return body.contentType().type();
			  }

			  public long getLength()
			  {
				  return body.contentLength();
			  }

	  /**
	   * Reads the body directly, without filling the cache that getString uses.
	   */
	  public byte[] getBytes() throws IOException
	  {
		  return body.bytes();
	  }
	  
	  public String getString() throws IOException
	  {
			if (stringValue == null) {
				stringValue = body.string();
			}
			return stringValue;
	  }

	  public void close()
	  {
		  body.close();
	  }

	  public String getCharset()
	  {
		  return body.contentType().charset().name();
	  }

/**
 * True once the text has been read through getString or Release.
 */
public boolean isReleased()
{
	return stringValue!=null;
}

public void Release() throws IOException
{
	// Reads the body into the cached text once; after getString or a second call it keeps that text.
	getString();
}

}
