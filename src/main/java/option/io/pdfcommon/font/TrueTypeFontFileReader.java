package option.io.pdfcommon.font;

import java.io.EOFException;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * 동기화 안됨.
 */
public class TrueTypeFontFileReader extends RandomAccessFile {
	/**
	 * Big-endian readers for TrueType data types.
	 */
	public TrueTypeFontFileReader(String name, String mode) throws FileNotFoundException {
		super(name, mode);
	}

	/**
	 * UInt8
	 * @return 0 ~ 255
	 * @throws IOException
	 */
	public int readUint8() throws IOException{
		int a = read();
		// read() gives 0..255, or -1 at end of file, which throws.
		if(a < 0){
			throw new EOFException();
		}
		return a;
	}

	/**
	 * Int8
	 * @return -128 ~ 127
	 * @throws IOException
	 */
	public int readInt8() throws IOException{
		return readByte();
	}

	/**
	 * UInt16
	 * @return 0 ~ 65535
	 * @throws IOException
	 */
	public int readUInt16() throws IOException{
		return readUnsignedShort();
	}

	/**
	 * Int16
	 * @return -32768 ~ 32767
	 * @throws IOException
	 */
	public int readInt16() throws IOException{
		return readShort();
	}

	/**
	 * UInt32
	 * @return 0 ~ 4294967295
	 * @throws IOException
	 */
	public long readUInt32() throws IOException{
		// Java evaluates the operands left to right, so the four bytes are read in file order and
		// combined big-endian into a long. This keeps values above 2147483647 positive, for
		// example four 0xFF bytes give 4294967295.
		return ((((long) readUint8() << 8) + readUint8() << 8) + readUint8() << 8) + readUint8();
	}

	/**
	 * Int32
	 * @return -2147483648 ~ 2147483647
	 * @throws IOException
	 */
	public int readInt32() throws IOException{
		return readInt(); 
	}

	/**
	 * Fixed
	 * 정수부 Int16 과 소수부 UInt16 (1/65536 단위).
	 * @return
	 * @throws IOException
	 */
	public float readFixed() throws IOException{
		int a = readInt16();
		int b = readUInt16();
		// The fraction is b/65536. For example, a=2 and b=0x8000 give 2.5.
		return a + b / 65536.0f;
	}

	/**
	 * Int16
	 * @return -32768 ~ 32767
	 * @throws IOException
	 */
	public int readFWord () throws IOException{
		return readInt16();
	}

	/**
	 * UInt16
	 * @return 0 ~ 65535
	 * @throws IOException
	 */
	public int readUFWord() throws IOException{
		return readUInt16();
	}

	/**
	 * Int16
	 * @return -32768 ~ 32767
	 * @throws IOException
	 */
	public int readF2Dot14() throws IOException{
		return readInt16();
	}

	/**
	 * 8 bytes 의 숫자타임
	 * @return
	 * @throws IOException
	 */
	public byte[] readLongDateTime () throws IOException{
		// The eight bytes are returned raw, in file order.
		byte[] bytes = new byte[8];
		for(int i=0; i<bytes.length; i++){
			bytes[i] = readByte();
		}
		return bytes;
	}

	public void seekTable(TTFTable table) throws IOException {
		// Positions the file pointer at the table's offset from the start of the file.
		seek(table.offset);
	}
	
	/**
	 * count 만큼 읽어서 String 으로 바꿈.
	 * 
	 * @param count
	 * @return
	 */
	public String readChars(int count){
		char[] chars = new char[count];
		for(int i=0; i<count; i++){
			try {
				chars[i] = readChar();
			} catch (IOException e) {
			}
		}		
		return new String(chars);
	}
	
	public String readByteString(int count){
		byte[] bytes = new byte[count];
		for(int i=0; i<count; i++){
			try {
				bytes[i] = readByte();
			} catch (IOException e) {
			}
		}
		// Decoded with the platform default charset.
		return new String(bytes);
	}
	
}
