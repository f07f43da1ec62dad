package option.io.pdfcommon.object;

import java.awt.Color;

import option.io.pdfcommon.document.Body;
import option.io.pdfcommon.document.Contents;
import option.io.pdfcommon.document.Resources;
import option.io.pdfcommon.path.LineStyle;
import option.io.pdfcommon.util.PdfMetrices;
import option.io.pdfcommon.util.PdfRect;

/**
 * The dictionary is filled in when the object is constructed. Equality and hashing use only the
 * name.
 */
public class FormXObject extends Contents implements PdfXObject, DefinedName {
  private static final String DEFAULT_FORM_NAME = "XF1";

  /**
   * An alphanumeric string specifying the name of the XObject resource in the
   * resource dictionary of the content stream in which the XObject is placed.
   */
  private PdfName name;

  /**
   * The width of the form
   */
  private float width;

  /**
   * The height of the form
   */
  private float height;

  /**
   * Border line width of this form. 0 means no border
   */
  private float border =0;

  /**
   * Border color for this form.
   */
  private Color borderColor = Color.black;

  private PdfMetrices mTransMatrices = new PdfMetrices( PdfMetrices.FORM_TYPE); 

  /**
   * constructor
   */
  public FormXObject( Body body, PdfRect mediabox, String formName){
    this.mBody = body;
    this.mediabox = mediabox;
    width = mediabox.getWidth();
    height = mediabox.getHeight();

    // Update the resources of the body
    resources = new Resources( body);
    body.add( resources);

    // Initialize the dictionary
    dict.put( TYPE, XOBJECT);
    dict.put( SUBTYPE, new PdfName( "Form")); 
    // FormType 1 is the only form type PDF defines.
    dict.put( FORMTYPE, new Integer( 1));
    // The bounding box is the given rectangle, which is also where width and height come from.
    dict.put( BBOX, mediabox);
    dict.put( RESOURCES, resources.getReference());

    // A null name, the two-argument constructor's "XF1", or a name another form in the body has
    // gets the body size added, which differs for each form; e.g. "xf17" or "XF17".
    if( formName == null){
      setName( "xf"+body.size());
    }else {
      setName( formName);
      if( formName.equals( DEFAULT_FORM_NAME) || body.contains( this)){
        setName( formName+body.size());
      }
    }

    pageCoor(); 
  }

  /**
   * constructor
   */
  public FormXObject( Body mBody, PdfRect mediabox){
    this( mBody, mediabox, DEFAULT_FORM_NAME);
  }

  /**
   * Constructor with border specified
   */
  public FormXObject( Body mBody, PdfRect mediabox, int borderWidth){
    this( mBody, mediabox);
    // border keeps this value even when writeBorder rejects it and draws nothing.
    border = borderWidth;
    writeBorder();
  }

  /**
   * Constructor with border specified
   */
  public FormXObject( Body mBody, PdfRect mediabox, String formName, int borderWidth){
    this( mBody, mediabox, formName);
    border = borderWidth;
    writeBorder();
  }

  public void setName( String name){
    this.name = new PdfName( name);
  }

  public void setName( PdfName name){
    this.name = name;
  }

  public PdfName getName(){
    return name;
  }

  public float getWidth(){
    return width;
  }

  public float getHeight(){
    return height;
  }

  public float getBorder(){
    return border;
  }

  /**
   * This only stores the width. Nothing is drawn until writeBorder is called.
   */
  public void setBorder( float width){
    border = width;
  }

  public PdfMetrices getMTransMatrices() {
    return mTransMatrices;
  }

  public void setMTransMatrices(PdfMetrices transMatrices) {
    mTransMatrices = transMatrices;
  }

  public void writeBorder(){
    writeBorder( border, new LineStyle( border), borderColor);
  }

  /**
   * Writes the border with specified line width, line style, and color.
   */
  public void writeBorder( float width, LineStyle lineStyle, Color color){
    // Sanity check
    if( !( width>0 && width<height && width<this.width)) return;

    // This is reached only when 0 < width < both height and form width. Otherwise border, colour
    // and content stay unchanged, so the default width of 0 never draws.
    this.border = width;
    this.borderColor = color;
    // The rectangle starts at the box's lower left corner and spans the full box.
    writeRectangle( mediabox.getLux(), mediabox.getLuy(), mediabox.getWidth(), mediabox.getHeight(), lineStyle, color, false);
  }

  /**
   * Sets the page coordinates to the default coordinates.
   */
  public void pageCoor(){
    setDefaultCoor(); 
  }

  public boolean equals( Object obj){
    if( this==obj) return true;
     
    if( obj==null || getClass()!=obj.getClass()) return false;
    
    FormXObject that = ( FormXObject) obj;
    // Equality rests on the name alone, so renaming a form while it sits in a hash set or map
    // breaks lookups there.
    return getName().equals( that.getName());
  }

  public int hashCode(){
    return getName().hashCode(); 
  }
}
