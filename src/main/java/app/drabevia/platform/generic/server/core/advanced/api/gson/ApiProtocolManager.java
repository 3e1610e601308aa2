/*
 * Converts objects to and from strings, as XML through JAXB or as JSON through Gson, with the
 * format chosen once per instance. pack and unpack put the target class first in a class array:
 * the XML path builds a cached JAXB context from all of them, while the JSON path uses only the
 * first. JSON output is prefixed with the class names of the first data entity and its master
 * object. The static Gson factories register the adapters that write and read those names inside
 * the json, and fields are left out of Gson output when their getter carries XmlTransient.
 */
package app.drabevia.platform.generic.server.core.advanced.api.gson;

import biz.talrenor.platform.generic.shared.ActionRequest;
import biz.talrenor.platform.generic.shared.ActionResponse;
import biz.talrenor.platform.generic.shared.ResponseInfo;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.EContactModel;
import biz.talrenor.platform.generic.shared.entities.ENotificationModel;
import biz.talrenor.platform.generic.shared.entities.EUserProfileModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModelList;
import biz.talrenor.platform.generic.shared.login.LoginInfo;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public class ApiProtocolManager<O> {
	public static final String TYPE_JSON = "json";
	public static final String TYPE_XML = "xml";

	private String serializationType;
	private DataSerializer<O> dataSerializer;

	public ApiProtocolManager() {
		this.serializationType = TYPE_XML;
		this.dataSerializer = new XmlSerializer();
	}

	public ApiProtocolManager(String serializationType) {
		this.serializationType = serializationType;
		// Any value other than TYPE_JSON, including null, selects XML.
		this.dataSerializer = TYPE_JSON.equals(serializationType) ? new JsonSerializer() : new XmlSerializer();
	}

	/**
	 * objectClass is the type read back; additionalClasses matter only for XML, where JAXB must
	 * know every class that can appear in the document.
	 */
	public O unpack(String data, Class<O> objectClass, Class... additionalClasses) {
		Class[] classes = buildClasses(objectClass, additionalClasses);
		return this.dataSerializer.unpack(data, classes);
	}

	public String pack(O object, Class<?> objectClass, Class... additionalClasses) {
		Class[] classes = buildClasses(objectClass, additionalClasses);
		return this.dataSerializer.pack(object, classes);
	}
	
	/**
	 * Every Gson built here starts from this builder, so the inner and outer instances format
	 * dates and skip fields the same way.
	 */
	public static GsonBuilder initSimpleGsonBuilder() {
		return new GsonBuilder()
				.setExclusionStrategies(new SpecificClassExclusionStrategy(null))
				.setDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ")
				.setPrettyPrinting();
	}
	
	public static Gson initSimpleGsonInstance() {
		GsonBuilder g = initSimpleGsonBuilder();
		return g.create();
	}	
	
	/*Init GSON with the adapters that serialize object model types together with their class names*/
	public static Gson initGsonWithSerializerAdaptersInstance(Gson sampleInstance) {
		GsonBuilder g = initSimpleGsonBuilder();
		// With no instance passed, one is built from the bare builder before any adapter is
		// registered, so the adapters' inner Gson never routes back into them.
		if(sampleInstance == null)
			sampleInstance = g.create();	
		
		g.registerTypeAdapter(ObjectModelList.class, new ObjectModelListJsonSerializerAdapter(sampleInstance));
		g.registerTypeAdapter(ActionRequest.class, new ActionRequestJsonSerializerAdapter(sampleInstance));
		g.registerTypeAdapter(ActionResponse.class, new ActionResponseJsonSerializerAdapter(sampleInstance));
		g.registerTypeAdapter(ObjectModel.class, new ObjectModelJsonSerializerAdapter(sampleInstance));
		return g.create();
	}	
	
	/*Init GSON with the adapters that deserialize object model types from their stored class names*/
	public static Gson initGsonWithDeserializerAdaptersInstance(Gson sampleInstance) {
		GsonBuilder g = initSimpleGsonBuilder();
		// The adapters read through this inner instance, which must lack them or each read would
		// recurse.
		if(sampleInstance == null)
			sampleInstance = g.create();	
		
		g.registerTypeAdapter(ObjectModelList.class, new ObjectModelListJsonDeserializerAdapter(sampleInstance));

		g.registerTypeAdapter(ActionRequest.class, new ActionRequestJsonDeserializerAdapter(sampleInstance));
		g.registerTypeAdapter(ActionResponse.class, new ActionResponseJsonDeserializerAdapter(sampleInstance));
		g.registerTypeAdapter(ObjectModel.class, new ObjectModelJsonDeserializerAdapter(sampleInstance));

		return g.create();
	}	
	
	/**
	 * Example: objectClass ResponseInfo with additional EUserProfileModel gives [ResponseInfo,
	 * EUserProfileModel]; a null varargs array gives just [objectClass].
	 */
	private Class[] buildClasses(Class<?> objectClass, Class... additionalClasses) { 
		if (additionalClasses == null)
			additionalClasses = new Class[0];
		
		Class[] classes = new Class[1 + additionalClasses.length];
		classes[0] = objectClass;
		for (int i = 1; i < classes.length; i++) {
			classes[i] = additionalClasses[i - 1];
		}
		return classes;
	}

	/**
	 * Builds a new JSON manager per call; EUserProfileModel matters only on the XML path and is
	 * ignored here, since JSON packing uses only the first class.
	 */
	public static String responseInfoAsJSON(ResponseInfo ri) {
		ApiProtocolManager<ResponseInfo> apm = new ApiProtocolManager<>(
				ApiProtocolManager.TYPE_JSON);
		return apm.pack(ri, ResponseInfo.class, EUserProfileModel.class);
	}

	public static String loginInfoAsJSON(LoginInfo li) {
		ApiProtocolManager<LoginInfo> apm = new ApiProtocolManager<>(
				ApiProtocolManager.TYPE_JSON);
		return apm.pack(li, LoginInfo.class, EUserProfileModel.class);
	}

	/**
	 * Demo that prints an EContactModel written through the ObjectModel adapter, with dates
	 * handled by DateJsonSerializerAdapter and a long date style instead of the pattern used
	 * elsewhere.
	 */
	public static void main(String[] args) {
		GsonBuilder g = new GsonBuilder()
				.setExclusionStrategies(new SpecificClassExclusionStrategy(null))  
				.setDateFormat(DateFormat.LONG)
				.setPrettyPrinting();
		g.registerTypeAdapter(ObjectModel.class, new ObjectModelJsonSerializerAdapter(initSimpleGsonInstance()));
		g.registerTypeAdapter(Date.class, new DateJsonSerializerAdapter(initSimpleGsonInstance()));
		Gson gson = g.create();
		
		EContactModel uObj = new EContactModel();
		uObj.setCreationTime(new Date());
		uObj.setFirstName("test");
		
		String json = gson.toJson(uObj, ObjectModel.class);
		System.out.println("JSON: "+json);
	}

	/**
	 * Format strategy behind pack and unpack; within this class classesAsArray comes from
	 * buildClasses, so the target type is first.
	 */
	private interface DataSerializer<O> {
		public O unpack(String data, Class... classesAsArray);

		public String pack(O obj, Class... classesAsArray);
	}

	/**
	 * Unchecked error thrown by the XML path when packing or unpacking fails.
	 */
	public static class ApiProtocolException extends RuntimeException {
		private static final long serialVersionUID = -1773905765873382429L;

		public ApiProtocolException() {
			super();
		}

		public ApiProtocolException(String msg) {
			super(msg);
		}

		public ApiProtocolException(String msg, Throwable cause) {
			super(msg, cause);
		}
	}

	private static class XmlSerializer<O> implements DataSerializer<O> {
		/**
		 * Shared by all instances and keyed by the joined class names, so a class combination seen
		 * before reuses its context.
		 */
		static Map<String, JAXBContext> serializerMap = new ConcurrentHashMap<>();

		private JAXBContext getSerialisationContext(Class... classesAsArray) throws JAXBException {
			// For [ResponseInfo, EUserProfileModel] the key is each full name followed by a
			// semicolon; null entries are left out of the key but are still passed to
			// JAXBContext.newInstance.
			String key = "";
			for (int i = 0; i < classesAsArray.length; i++) {
				if (classesAsArray[i] != null)
					key = key + classesAsArray[i].getName() + ";";
			}

			JAXBContext context = serializerMap.get(key);
			if (context == null) {
				context = JAXBContext.newInstance(classesAsArray);
				serializerMap.put(key, context);
			}
			return context;
		}

		@Override
		public O unpack(String data, Class... classesAsArray) {
			try {
				JAXBContext context = getSerialisationContext(classesAsArray);
				StringReader reader = new StringReader(data);

				// parse without DTDs or external entities
				XMLInputFactory xif = XMLInputFactory.newFactory();
				xif.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
				xif.setProperty(XMLInputFactory.SUPPORT_DTD, false);
				XMLStreamReader xsr = xif.createXMLStreamReader(reader);

				Unmarshaller um = context.createUnmarshaller();
				return (O) um.unmarshal(xsr);

			} catch (JAXBException | XMLStreamException e) {
				e.printStackTrace();
				// The raw input string is echoed in the message, and the cause is printed rather
				// than chained.
				throw new ApiProtocolException("Error upacking data:\n " + e.getMessage() + "\n data: (" + data + ")");
			}
		}

		@Override
		public String pack(O obj, Class... classesAsArray) {
			try {
				JAXBContext context = getSerialisationContext(classesAsArray);
				Marshaller m = context.createMarshaller();
				m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);

				StringWriter sw = new StringWriter();
				m.marshal(obj, sw);
				return sw.toString();
			} catch (JAXBException e) {
				throw new ApiProtocolException("Error packing object:\n" + obj, e);
			}
		}
	}

	private static class JsonSerializer<O> implements DataSerializer<O> {
		/**
		 * Created once per class load; both adapter-backed instances take simpleGson as the inner
		 * Gson their adapters use.
		 */
		private static Gson simpleGson = ApiProtocolManager.initSimpleGsonInstance();
		private static Gson gsonSerializer = ApiProtocolManager.initGsonWithSerializerAdaptersInstance(simpleGson);
		private static Gson gsonDeserializer = ApiProtocolManager.initGsonWithDeserializerAdaptersInstance(simpleGson);

		@Override
		public O unpack(String data, Class... classesAsArray) {
			// Packed JSON is dataClass<<>>masterClass<<>>json; with exactly three parts the third
			// is read, otherwise the text before the first delimiter, which is the whole input
			// when no delimiter occurs.
			String[] split = data.split("<<>>");
			
			String d = split[0];
			if(split.length == 3) d = split[2];
			
			// The class names in the prefix are not used here; entity classes come from the names
			// inside the json, which the deserializer adapters resolve.
			return (O) gsonDeserializer.fromJson(d, classesAsArray[0]);
		}

		@Override
		public String pack(O obj, Class... classesAsArray) {
			String p = gsonSerializer.toJson(obj, classesAsArray[0]);
			// The entity whose class is recorded: the object itself if it is an ObjectModel, or
			// the first entry of a non-empty request, response or model list, with each later
			// matching check replacing the earlier choice.
			ObjectModel om = null;
			if(obj instanceof ObjectModel)
				om = (ObjectModel) obj;
			if(obj instanceof ActionRequest && !Utils.isListEmpty(((ActionRequest)obj).getData()))
				om = ((ActionRequest)obj).getData().get(0);
			if(obj instanceof ActionResponse && !Utils.isListEmpty(((ActionResponse)obj).getData()))
				om = ((ActionResponse)obj).getData().get(0);
			if(obj instanceof ObjectModelList && !Utils.isListEmpty(((ObjectModelList)obj).getEntities()))
				om = ((ObjectModelList)obj).getEntities().get(0);
			
			// "*" marks a missing class in the prefix; for example, an EContactModel gives its
			// full class name, then "*", then the json.
			String masterOrwnerClassName = "*";
			String dataClassName = "*";
			if(om != null) {
				dataClassName = om.getClass().getName();
				
				if(om instanceof ENotificationModel) {
					ENotificationModel en = (ENotificationModel) om;
					if(en.getMasterObject() != null)
						masterOrwnerClassName = en.getMasterObject().getClass().getName();
				}
			}
			String result = Utils.createDelimitedString("<<>>", dataClassName, masterOrwnerClassName, p);
			return result;
		}
	}
	
	/**
	 * Gson exclusion that skips fields of the excluded class and fields whose getter is annotated
	 * XmlTransient; every use in this class passes null, so only the annotation check applies.
	 */
	public static class SpecificClassExclusionStrategy implements ExclusionStrategy {
		private final Class<?> excludedThisClass;

		public SpecificClassExclusionStrategy(Class<?> excludedThisClass) {
			this.excludedThisClass = excludedThisClass;
		}

		public boolean shouldSkipField(FieldAttributes f) {
			String fieldName = f.getName();
			return f.getDeclaredClass().equals(excludedThisClass) || isMarkedTransiate(f.getDeclaringClass(), fieldName);
		}

		/**
		 * Looks for a public no-argument getX, then a method named as the field when the name
		 * starts with is, then isX; field active checks getActive and isActive. Missing methods
		 * count as not transient, and any other exception is printed and gives false.
		 */
		private boolean isMarkedTransiate(Class<?> clazz, String fieldName) {
			try {
				Method m = getNullMethod("get" + Utils.toFirstLetterUpperCase(fieldName), clazz);
				if (checkMethodTransient(m))
					return true;

				if (fieldName.startsWith("is")) {
					if (checkMethodTransient(getNullMethod(fieldName, clazz)))
						return true;
				}

				m = getNullMethod("is" + Utils.toFirstLetterUpperCase(fieldName), clazz);
				if (checkMethodTransient(m))
					return true;

			} catch (Exception ex) {
				ex.printStackTrace();
			}
			return false;
		}

		private Method getNullMethod(String methodName, Class clazz) {
			try {
				return clazz.getMethod(methodName);
			} catch (Exception ex) {
				return null;
			}
		}

		private boolean checkMethodTransient(Method m) {
			return (m != null && m.getAnnotation(XmlTransient.class) != null);
		}

		private boolean isFieldInSuperclass(Class<?> superClazz, String fileName) {
			if (superClazz == null)
				return false;

			return getField(superClazz, fileName) != null;
		}

		private Field getField(Class<?> clazz, String fieldName) {
			try {
				return clazz.getDeclaredField(fieldName);
			} catch (Exception e) {
				return null;
			}
		}

		/**
		 * Whole classes are never skipped; exclusion is decided per field.
		 */
		public boolean shouldSkipClass(Class<?> clazz) {
			return false;
		}
	}
}
