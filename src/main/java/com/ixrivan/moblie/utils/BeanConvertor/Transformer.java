package com.ixrivan.moblie.utils.BeanConvertor;

/**
 * 类型转换器，它的转换实例支持转换某一个类型到另外一个类型，在进行类型转换的时候，
 * 表现为serialize back to XML element。 在解析XML数据的时候，表现为deserialize back to Object。
 */
@SuppressWarnings("rawtypes")
public interface Transformer {

    /**
     * Serializes the object to a text value for the provided node. If this
     * method does not return null then the source object will be used, if it
     * does return null and not throw an exception then the text value returned
     * will become the value of the provided node.
     * <p>
     * 序列化对象为text value。
     * 如果该方法返回null，而且没有抛出异常，则返回的文本值将成为提供节点的值。
     */
	   public Object serialize(Object value);
    
    /**
     * deserialized serialized value（text value ）转换为object.
     * 输入参数为之前序列化后（serialize）的返回文本值，以及可能会成为目标属性是。
     * 返回值是object。
     */
	   public Object deserialize(Object value);


	   /**
	    * Class of the value that deserialize returns, which is also the type serialize accepts as
	    * input.
	    */
	   public Class<?> getDeserializedType();
	   
	   /**
	    * Class of the value that serialize returns and deserialize accepts back.
	    */
	   public Class<?> getSerializedType();
}
