// Host stand-in: the JVM's SAX parser factory made namespace-aware by default, as Android's is.
// Surefire and the start command name it in the javax.xml.parsers.SAXParserFactory property.
package host;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.validation.Schema;

import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

/**
 * Keeps namespace awareness and validation itself, copying them to the JVM's default factory only
 * in newSAXParser; schema, XInclude and features go straight to that factory.
 */
public class NamespaceAwareSAXParserFactory extends SAXParserFactory {
	private final SAXParserFactory delegate = SAXParserFactory.newDefaultInstance();

	public NamespaceAwareSAXParserFactory() {
		setNamespaceAware(true);
	}

	@Override
	public SAXParser newSAXParser() throws ParserConfigurationException, SAXException {
		delegate.setNamespaceAware(isNamespaceAware());
		delegate.setValidating(isValidating());
		return delegate.newSAXParser();
	}

	@Override
	public void setSchema(Schema schema) {
		delegate.setSchema(schema);
	}

	@Override
	public Schema getSchema() {
		return delegate.getSchema();
	}

	@Override
	public void setXIncludeAware(boolean state) {
		delegate.setXIncludeAware(state);
	}

	@Override
	public boolean isXIncludeAware() {
		return delegate.isXIncludeAware();
	}

	@Override
	public void setFeature(String name, boolean value) throws ParserConfigurationException, SAXNotRecognizedException, SAXNotSupportedException {
		delegate.setFeature(name, value);
	}

	@Override
	public boolean getFeature(String name) throws ParserConfigurationException, SAXNotRecognizedException, SAXNotSupportedException {
		return delegate.getFeature(name);
	}
}
