/*
 * Holds the settings of one plot region and moves them to and from an XML RegionConfig element.
 * parseConfiguration walks the children of a DOM node and sets the matching public fields.
 * getConfigXML writes the fields back out as element text. The copy constructor clones an existing
 * configuration and can include its data column list. Column names are upper-cased when parsed,
 * and flags such as Disabled are set just by the element being present. The two legacy
 * cross-validation elements are kept only in oldOptions, which getConfigXML does not write.
 */
package edu.umich.sph.epidkardia.kgraph;

import java.awt.Color;
import java.util.HashMap;
import java.util.Vector;

import javax.xml.parsers.FactoryConfigurationError;

import org.w3c.dom.Node;

public class KGraphRegionConfiguration {
	/**
	 * Starts true; parseConfiguration only sets it false, when a Disabled element is present, and
	 * getConfigXML writes Disabled only when it is false.
	 */
	public boolean enabled;
	/**
	 * Neither parsed nor written here; only the copy constructor carries it across.
	 */
	public int regionOrder;
	public String title;	

	/**
	 * Stored upper-cased when parsed, so "sbp" becomes "SBP".
	 */
	public String XAxisColumn;
	public String YAxisColumn;

	public KGraphPredictorType XAxisPredictor;
	public String XAxisLabel;
	/**
	 * Set to true by the mere presence of an XAxisLabelEdit element; any text inside it is
	 * ignored.
	 */
	public boolean XAxisLabelEdit;
	
	public String YAxisLabel;
	public boolean YAxisLabelEdit;
	public KGraphPredictorType YAxisPredictor;
	
	/**
	 * Filled by repeated DataColumn elements in document order; parsing into an existing
	 * configuration appends to the entries already there.
	 */
	public Vector<String> dataColumns;
	/**
	 * Only the exact texts "Minimum" and "Maximum" set this; any other text leaves it unchanged.
	 */
	public KGraphDataColumnsRelationship dataColumnRelationship;

	public boolean crossValidationDisabled;
	public String crossValidationColumn;
	
	public Color significantColor;
	public KGraphDataConstraintOperation significantOperation;
	/**
	 * Parsed with Double.parseDouble and written by string concatenation, so 0.05 goes out as
	 * "0.05" and reads back the same.
	 */
	public double significantValue;
	
	public Color verySignificantColor;
	public KGraphDataConstraintOperation verySignificantOperation;
	public double verySignificantValue;
	
	public String significantLegendLabel;
	public String verySignificantLegendLabel;

	// Compatibility with old config files.
	public HashMap<String, String> oldOptions;
	/**
	 * Title, columns, labels, predictors, colours and operations stay null and the numbers stay
	 * zero until parsing or assignment fills them.
	 */
	public KGraphRegionConfiguration() {
		// If the config file doesn't say otherwise, regions are
		// enabled.
		this.enabled = true;
		
		this.dataColumns = new Vector<String>();

		this.crossValidationDisabled = false;

		this.oldOptions = new HashMap<String, String>();
		
		this.XAxisLabelEdit = false;
		this.YAxisLabelEdit = false;
	}
	/**
	 * Copies every field of baseConfig except oldOptions, which starts empty, and dataColumns,
	 * which is filled only when detailedCopy is true; object fields are shared references.
	 */
	public KGraphRegionConfiguration(KGraphRegionConfiguration baseConfig,
	                                 boolean detailedCopy) {
		// Running the default constructor first gives the copy its own empty collections, so a
		// null baseConfig yields a plain default configuration.
		this();
		
		if (baseConfig == null) {
			return;
		}
		
		this.enabled = baseConfig.enabled;
		this.regionOrder = baseConfig.regionOrder;
		this.title = baseConfig.title;
		
		this.XAxisColumn = baseConfig.XAxisColumn;
		this.YAxisColumn = baseConfig.YAxisColumn;

		this.XAxisPredictor = baseConfig.XAxisPredictor;
		this.XAxisLabel = baseConfig.XAxisLabel;
		this.XAxisLabelEdit = baseConfig.XAxisLabelEdit;

		this.YAxisPredictor = baseConfig.YAxisPredictor;
		this.YAxisLabel = baseConfig.YAxisLabel;
		this.YAxisLabelEdit = baseConfig.YAxisLabelEdit;

		this.dataColumnRelationship = baseConfig.dataColumnRelationship;

		this.crossValidationDisabled = baseConfig.crossValidationDisabled;
		this.crossValidationColumn = baseConfig.crossValidationColumn;

		this.significantColor = baseConfig.significantColor;
		this.significantOperation = baseConfig.significantOperation;
		this.significantValue = baseConfig.significantValue;
		this.significantLegendLabel = baseConfig.significantLegendLabel;

		this.verySignificantColor = baseConfig.verySignificantColor;
		this.verySignificantOperation = baseConfig.verySignificantOperation;
		this.verySignificantValue = baseConfig.verySignificantValue;
		this.verySignificantLegendLabel =
			baseConfig.verySignificantLegendLabel;
		
		// Adds the names into this instance's own vector, so later additions to either list do not
		// reach the other.
		if (detailedCopy) {
			for(int i = 0; i < baseConfig.dataColumns.size(); i++) {
				this.dataColumns.add(baseConfig.dataColumns.get(i));
			}
		}
	}
	/**
	 * Returns the configuration it filled, creating one when config is null, or null on any
	 * exception or factory error. A passed-in config keeps the fields set before the failure even
	 * though null is returned.
	 */
	public static KGraphRegionConfiguration parseConfiguration(Node item, KGraphRegionConfiguration config) {
		try {
			if (config == null) {
				config = new KGraphRegionConfiguration();
			}
			
			// Children whose names match nothing, such as whitespace text nodes between elements,
			// are skipped. A later duplicate of a single-valued element overwrites the earlier
			// one.
			for (int j = 0; j < item.getChildNodes().getLength(); j++) {
				Node childNode = item.getChildNodes().item(j);

				if (childNode.getNodeName().equals("Disabled")) {
					config.enabled = false;
				}
				else if (childNode.getNodeName().equals("Title") && childNode.hasChildNodes()) {
					// Value elements read only their first child node, normally the text; an empty
					// element fails hasChildNodes and changes nothing.
					config.title = childNode.getFirstChild().getNodeValue();
				}
				else if (childNode.getNodeName().equals("XAxisColumn")
						&& childNode.hasChildNodes()) {
					config.XAxisColumn = childNode.getFirstChild().getNodeValue().toUpperCase();
				} else if(childNode.getNodeName().equals("XAxisLabel") && childNode.hasChildNodes()) {
					config.XAxisLabel = childNode.getFirstChild().getNodeValue();
				} else if(childNode.getNodeName().equals("XAxisLabelEdit")) {
					config.XAxisLabelEdit = true;
				}
				  else if(childNode.getNodeName().equals("XAxisPredictor") && childNode.hasChildNodes()) {
					config.XAxisPredictor = KGraphPredictorType.lookup(childNode.getFirstChild().getNodeValue());
				} else if (childNode.getNodeName().equals("YAxisColumn")
				           && childNode.hasChildNodes()) {
					config.YAxisColumn = childNode.getFirstChild().getNodeValue().toUpperCase();
					} else if(childNode.getNodeName().equals("YAxisLabel") && childNode.hasChildNodes()) {
					config.YAxisLabel = childNode.getFirstChild().getNodeValue();
				} else if(childNode.getNodeName().equals("YAxisLabelEdit")) {
					config.YAxisLabelEdit = true;
				} else if(childNode.getNodeName().equals("YAxisPredictor") && childNode.hasChildNodes()) {
					config.YAxisPredictor = KGraphPredictorType.lookup(childNode.getFirstChild().getNodeValue());
				} else if (childNode.getNodeName().equals("DataColumn")
				           && childNode.hasChildNodes()) {
					config.dataColumns.add(childNode.getFirstChild().getNodeValue().toUpperCase());
				} else if (childNode.getNodeName().equals("DataColumnRelationship")
				           && childNode.hasChildNodes()) {
					if(childNode.getFirstChild().getNodeValue().equals("Minimum")) {
						config.dataColumnRelationship = KGraphDataColumnsRelationship.MINIMUM;
					} else if(childNode.getFirstChild().getNodeValue().equals("Maximum")) {
						config.dataColumnRelationship = KGraphDataColumnsRelationship.MAXIMUM;
					}
				} else if (childNode.getNodeName().equals("CrossValidationDisabled")) {
					config.crossValidationDisabled = true;
				} else if (childNode.getNodeName().equals("CrossValidationColumn")
				           && childNode.hasChildNodes()) {
					config.crossValidationColumn = childNode.getFirstChild().getNodeValue().toUpperCase();
				} else if (childNode.getNodeName().equals("CrossValidationOperation")
				           && childNode.hasChildNodes()) {
					// XXX: Compatibility
					config.oldOptions.put(childNode.getNodeName(),
					                      childNode.getFirstChild().getNodeValue());
				} else if (childNode.getNodeName().equals("CrossValidationValue")
				           && childNode.hasChildNodes()) {
					// XXX: Compatibility
					config.oldOptions.put(childNode.getNodeName(),
					                      childNode.getFirstChild().getNodeValue());
				} else if(childNode.getNodeName().equals("SignificantColor") && childNode.hasAttributes()) {
					// The channels come from the red, green and blue attributes. A missing
					// attribute makes getNamedItem return null, and a non-integer value or one
					// outside 0 to 255 makes Color or parseInt throw; each of these ends the parse
					// with null.
					int colors [] = new int [3];
					colors[0] = Integer.parseInt(childNode.getAttributes().getNamedItem("red").getNodeValue());
					colors[1] = Integer.parseInt(childNode.getAttributes().getNamedItem("green").getNodeValue());
					colors[2] = Integer.parseInt(childNode.getAttributes().getNamedItem("blue").getNodeValue());
					config.significantColor = new Color(colors[0], colors[1], colors[2]);
				} else if(childNode.getNodeName().equals("SignificantOperation") && childNode.hasChildNodes()) {
					config.significantOperation = KGraphDataConstraintOperation.findOperation(childNode.getFirstChild().getNodeValue());
				} else if(childNode.getNodeName().equals("SignificantValue") && childNode.hasChildNodes()) {
					// Text that is not a number throws NumberFormatException, so the whole parse
					// returns null.
					config.significantValue = Double.parseDouble(childNode.getFirstChild().getNodeValue());
				} else if(childNode.getNodeName().equals("SignificantLegendLabel") && childNode.hasChildNodes()) {
					config.significantLegendLabel = childNode.getFirstChild().getNodeValue();
				} else if(childNode.getNodeName().equals("VerySignificantColor") && childNode.hasAttributes()) {
					int colors [] = new int [3];
					colors[0] = Integer.parseInt(childNode.getAttributes().getNamedItem("red").getNodeValue());
					colors[1] = Integer.parseInt(childNode.getAttributes().getNamedItem("green").getNodeValue());
					colors[2] = Integer.parseInt(childNode.getAttributes().getNamedItem("blue").getNodeValue());
					config.verySignificantColor = new Color(colors[0], colors[1], colors[2]);
				} else if(childNode.getNodeName().equals("VerySignificantOperation") && childNode.hasChildNodes()) {
					config.verySignificantOperation = KGraphDataConstraintOperation.findOperation(childNode.getFirstChild().getNodeValue());
				} else if(childNode.getNodeName().equals("VerySignificantValue") && childNode.hasChildNodes()) {
					config.verySignificantValue = Double.parseDouble(childNode.getFirstChild().getNodeValue());
				} else if(childNode.getNodeName().equals("VerySignificantLegendLabel") && childNode.hasChildNodes()) {
					config.verySignificantLegendLabel = childNode.getFirstChild().getNodeValue();
				}
			}
			
			return config;
		} catch (FactoryConfigurationError | Exception e) {
			return null;
		}	
	}

	/**
	 * Text values are written with &, < and > escaped. A null field becomes the literal text "null",
	 * which parses back as the string "null".
	 */
	public String getConfigXML() {
		// Elements are appended by string concatenation in a fixed order that parseConfiguration
		// does not depend on, since it matches children by name.
		String xml = "<RegionConfig>\n";

		if(enabled == false)
			xml += "<Disabled/>\n";
		
		xml += "<Title>" + escape(title)
			+     "</Title>\n";
		
                // A null column yields an empty element, which parseConfiguration skips, leaving
                // the column null in a fresh configuration.
                if (XAxisColumn != null) {
                        xml += "<XAxisColumn>"
                                +   escape(XAxisColumn)
                                +       "</XAxisColumn>\n";
                } else {
                        xml += "<XAxisColumn/>\n";
                }

                // Legend
                xml += "<XAxisLabel>" + escape(XAxisLabel)
                    + "</XAxisLabel>\n";
                if(XAxisLabelEdit == true)
                        xml += "<XAxisLabelEdit/>\n";
                // Predictions
                xml += "<XAxisPredictor>"
                    + this.XAxisPredictor
                    + "</XAxisPredictor>\n";

                if (YAxisColumn != null) {
                        xml += "<YAxisColumn>"
                                +   escape(YAxisColumn)
                                +       "</YAxisColumn>\n";
                } else {
                        xml += "<YAxisColumn/>\n";
                }

                // Legend
                xml += "<YAxisLabel>" + escape(YAxisLabel)
                    + "</YAxisLabel>\n";
                if(YAxisLabelEdit == true)
                        xml += "<YAxisLabelEdit/>\n";
                // Predictions
                xml += "<YAxisPredictor>"
                    + this.YAxisPredictor
                    + "</YAxisPredictor>\n";
		
                // Writes one DataColumn element per entry, in vector order, which is the order
                // parseConfiguration appends them back.
                for(int i = 0; i < dataColumns.size(); i++) {
                        xml += "<DataColumn>"
                                +    escape(dataColumns.elementAt(i))
                                +        "</DataColumn>\n";
                }
                xml += "<DataColumnRelationship>"
                    + dataColumnRelationship
                    + "</DataColumnRelationship>\n";

                // Written only when true, matching the parser, which sets the flag on the
                // element's presence.
                if(crossValidationDisabled == true) {
                        xml += "<CrossValidationDisabled />\n";
                }

                // Left out entirely when null, unlike the axis columns, which fall back to an
                // empty element.
                if (crossValidationColumn != null) {
                        xml += "<CrossValidationColumn>"
                                + escape(crossValidationColumn) + "</CrossValidationColumn>";
                }
		// Attributes come out as red, blue, green; the parser looks each one up by name, so their
		// order does not matter.
		xml += "<SignificantColor red='" + significantColor.getRed() + "' blue='" + significantColor.getBlue() + "' green='" + significantColor.getGreen() + "' />\n";
		xml += "<SignificantOperation>" + significantOperation + "</SignificantOperation>\n";
		xml += "<SignificantValue>" + significantValue + "</SignificantValue>\n";
		xml += "<SignificantLegendLabel>" + escape(significantLegendLabel) + "</SignificantLegendLabel>\n";
		xml += "<VerySignificantColor red='" + verySignificantColor.getRed() + "' blue='" + verySignificantColor.getBlue() + "' green='" + verySignificantColor.getGreen() + "' />\n";
		xml += "<VerySignificantOperation>" + verySignificantOperation + "</VerySignificantOperation>\n";
		xml += "<VerySignificantValue>" + verySignificantValue + "</VerySignificantValue>\n";
		xml += "<VerySignificantLegendLabel>" + escape(verySignificantLegendLabel) + "</VerySignificantLegendLabel>\n";
		// oldOptions and regionOrder are not part of the output.
		xml += "</RegionConfig>\n";

		return xml;
	}
	/**
	 * Escapes &, < and > so that the text reads back unchanged. Null becomes "null", as before.
	 */
	private static String escape(String text) {
		// The ampersand is replaced first so that the & in the entities added for < and > is not
		// escaped again; "a<b&c" becomes "a&lt;b&amp;c".
		return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
