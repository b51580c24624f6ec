/*
 * Builds OkHttp request bodies and multipart parts from strings, byte arrays, files and
 * JSON-serialized objects, for use from B4A code. Each method parses the media-type string and
 * makes one OkHttp factory call. The nested builder keeps one MultipartBody.Builder, and each add
 * method replaces it in turn until Build produces the body. The progress variant passes a file to
 * ProgressRequestBodyObservable and turns its two callbacks into B4A events named from the given
 * prefix.
 */
package ir.sylavio.retrofit;

import anywheresoftware.b4a.BA;

import com.google.gson.Gson;

import java.io.File;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

@BA.ShortName("Dara_RequestBody")
public class RequestBodyCreate {

	/**
	 * A fresh Gson instance is made on each call, so Gson's default settings apply.
	 */
	public String getJsonString(Object object) {
		return new Gson().toJson(object);
	}



  /**
   * MediaType.parse returns null for a malformed type string. When the type names no charset, or
   * is null, OkHttp encodes the string as UTF-8.
   */
  public RequestBody WithString(String mediaType, String content) {
      return RequestBody.create(MediaType.parse(mediaType), content);
  }


  public MultipartBody.Part WithPartRequestBody(RequestBody body) {
      return MultipartBody.Part.create(body);
  }

  public MultipartBody.Part WithPartFormData(String name, String value) {
      return MultipartBody.Part.createFormData(name, value);
  }

  public MultipartBody.Part WithPartFormData2(String name, String value,RequestBody body) {
      return MultipartBody.Part.createFormData(name, value, body);
  }


  /**
   * OkHttp rejects Content-Type or Content-Length in the part headers, because those values come
   * from the body.
   */
  public MultipartBody.Part WithPartRequestBodyAndHeader(Map<String, String> headers, RequestBody body) {
      return MultipartBody.Part.create(Headers.of(headers), body);
  }

  /**
   * The path is joined with B4A's File.Combine. OkHttp reads the file when the body is written,
   * not when this method runs.
   */
  public RequestBody WithFile(String mediaType, String Dir, String FileName) {
      return RequestBody.create(MediaType.parse(mediaType),
              new File(anywheresoftware.b4a.objects.streams.File.Combine(Dir,FileName)));
  }




  /**
   * Only content[offset, offset + byteCount) is sent. OkHttp checks these bounds and throws if
   * they fall outside the array.
   */
  public RequestBody WithByte2(String mediaType, byte[] content,int offset, int byteCount) {
      return RequestBody.create(MediaType.parse(mediaType), content,offset, byteCount);
  }

  public RequestBody WithByte(String mediaType, byte[] content) {
      return RequestBody.create(MediaType.parse(mediaType), content);
  }



  public ProgressRequestBodyObservable WithProgressRequestBodyObservable(final BA ba, String EventName,
                                                                         String mediaType,String Dir, String FileName, int chunk) {
      // The prefix is lowercased once, so prefix plus lowercased suffix is an all-lowercase sub
      // name. Each event is raised only if a sub with that name exists.
      final String eventName = EventName.toLowerCase(BA.cul);
      return new ProgressRequestBodyObservable(new File(anywheresoftware.b4a.objects.streams.File.Combine(Dir,FileName)),
              mediaType, chunk, new ProgressRequestBodyObservable.UploadCallbacks() {
          @Override
          public void onProgressUpdate(float percent, float realSize, float totalSize) {
              if (ba.subExists(eventName + "_onProgressUpdate".toLowerCase(BA.cul))) {
                  ba.raiseEvent(null ,eventName + "_onProgressUpdate".toLowerCase(BA.cul),percent, realSize, totalSize);
              }

          }
          @Override
          public void WriteTo(Object sink, byte[] Byte, int chunk,boolean NotinMainThread) {
              if (ba.subExists(eventName + "_WriteTo".toLowerCase(BA.cul))) {
                  ba.raiseEvent(null ,eventName + "_WriteTo".toLowerCase(BA.cul),sink, Byte, chunk,NotinMainThread);
              }
          }
      });

  }

	
	public MultipartBodyBuilder MultipartBody(String boundary) {
		// An empty boundary keeps OkHttp's randomly generated boundary. Any other string is used
		// exactly as given.
		if ("".equals(boundary)) {
			return new MultipartBodyBuilder(new MultipartBody.Builder());
		} else {
			return new MultipartBodyBuilder(new MultipartBody.Builder(boundary));
		}
	}
	
	
	public class MultipartBodyBuilder {
		MultipartBody.Builder builder;

		public MultipartBodyBuilder(MultipartBody.Builder builder) {
			this.builder = builder;
		}
		
		public MultipartBodyBuilder AddFormDataPart(String name,String value) {
			builder = builder.addFormDataPart(name, value);
			return this;
		}

		public MultipartBodyBuilder AddFormDataPart2(String name,String filename,RequestBody body) {
			builder = builder.addFormDataPart(name, filename, body);
			return this;
		}
		
		public MultipartBodyBuilder AddPart(MultipartBody.Part part) {
			builder = builder.addPart(part);
			return this;
		}
		
		public MultipartBodyBuilder AddPart2(RequestBody body) {
			builder = builder.addPart(body);
			return this;
		}

		public MultipartBodyBuilder AddPart3(Map<String, String> OkHttpHeaders,RequestBody body) {
			builder = builder.addPart(Headers.of(OkHttpHeaders), body);
			return this;
		}
		
		/**
		 * OkHttp throws unless the parsed type is multipart. Without this call the body type is
		 * multipart/mixed.
		 */
		public MultipartBodyBuilder setType(String mediaType) {
			builder = builder.setType(MediaType.parse(mediaType));
			return this;
		}

		/**
		 * OkHttp throws IllegalStateException here if no part was added.
		 */
		public MultipartBody Build() {
			return builder.build();
		}
		
	}
	
	
	
}
