package com.lorlenix.java.ast;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

/**
 * Parses one javadoc comment into a summary sentence, a general description and a map from each
 * tag name to a LinkedList of that tag's details, kept in the order the tags appear.
 */
public class ASTJavaDocComment {
	private String doc_string, short_comment, desc_comment, tag, tag_detail;
	private Hashtable docTagMap = new Hashtable();
	private static final String LINE_REPLACE = "\n";

	/****************************************************************************
	 * doc_string -like snippet any javadoc string
	 ***************************************************************************/
	public ASTJavaDocComment(String doc_string) {
		this.doc_string = doc_string;
		jDocCommentParsing();
	}

	/****************************************************************************
	 * for detailed parsing of doc_string to doc structure
	 ***************************************************************************/
	private void jDocCommentParsing() {
		String sentence = "";
		int start_index = doc_string.indexOf("/**"), end_index = doc_string.lastIndexOf("*/");
		if (start_index != -1 && end_index != -1)
			doc_string = doc_string.substring(start_index + 3, end_index);
		doc_string = doc_string.trim();
		boolean startTag = false;
		String tmp;
		// Each pass removes one line through getLine(), so the loop ends once the body is used up.
		while (!doc_string.equals("")) {
			tmp = getLine();
			tmp = stripStartSpaces(tmp).trim();
			if (!tmp.equals("")) {// if it is not a empty line
				tmp = firstNotOf(tmp);
				// A line starting with '@' opens a new tag. Any tag still being collected is
				// stored first, so a tag that runs over several lines is stored only once it is
				// complete.
				if (tmp.length() > 0 && tmp.startsWith(getStr('@'))) {
					if (startTag) {
						storeTagToDataStructure();
						tag_detail = "";
						tag = "";
					}
					startTag = true;
					splitParamDetails(tmp);
					// The tag line's own text is already held in tag_detail by splitParamDetails,
					// so it must not be appended again below.
					continue;
				}

				// once a tag has been seen, following lines belong to its detail
				if (startTag) {
					// Lines are joined with "\n". Blank lines were skipped above, so paragraph
					// breaks are lost.
					if (!tag_detail.equals(""))
						tag_detail += LINE_REPLACE;
					tag_detail += tmp;
				} else {
					if (!sentence.equals(""))
						sentence += LINE_REPLACE;
					sentence += tmp;
				}
			}
		}

		// The last tag has no following '@' line to store it, so it is stored here.
		if (startTag)
			storeTagToDataStructure();
		// Only text before the first tag becomes the summary and description.
		splitCommentExplanation(sentence.trim());
	}

	/****************************************************************************
	 * retrieves individual lines of doc_string and deletes it from doc_string
	 ***************************************************************************/
	private String getLine() {
		String tmp;
		// Lines are split on '\n' alone. A trailing '\r' stays on the line until the caller trims
		// it.
		int i = doc_string.indexOf(getStr('\n'));
		if (i != -1) {
			tmp = doc_string.substring(0, i);
			doc_string = doc_string.substring(i + 1, doc_string.length());
		} else {
			tmp = doc_string;
			doc_string = "";
		}
		return tmp;
	}

	/****************************************************************************
	 * strips the leading white space and all the starting '*' characters in a
	 * string
	 ***************************************************************************/
	private String stripStartSpaces(String str) {
		// Removes leading whitespace and then every leading '*'; for example "   ** text" gives "
		// text", which the caller trims.
		str = startNotOf(str);
		while (str.length() > 0 && str.startsWith(getStr('*')))
			str = str.substring(1, str.length());
		return str;
	}

	/****************************************************************************
	 * strips leading white space characters and trims the string
	 ***************************************************************************/
	private String startNotOf(String str) {
		if (str.startsWith(getStr(' ')) || str.startsWith(getStr('\n')) || str.startsWith(getStr('\t'))) {
			str = str.substring(1, str.length());
			startNotOf(str);
		}
		return str.trim();
	}

	/****************************************************************************
	 * strips a leading space or tab character and trims the string
	 ***************************************************************************/
	private String firstNotOf(String str) {
		if (str.startsWith(getStr(' ')) || str.startsWith(getStr('\t'))) {
			str = str.substring(1, str.length());
			startNotOf(str);
		}
		return str.trim();
	}

	/***************************************************************************
	 * returns the string representation of a given character
	 **************************************************************************/
	private String getStr(char ch) {
		return new Character(ch).toString();
	}

	/****************************************************************************
	 * splits the string into 2 pieces(one, defines brief description of the main
	 * text, and the other is the whole description))
	 ***************************************************************************/
	private void splitCommentExplanation(String cmt) {
		// The summary ends at the first '.' that is followed by whitespace or ends the text.
		// Periods inside tokens such as "java.util" are passed over. "Uses java.util. More" gives
		// summary "Uses java.util." and description "More".
		int sIndex = cmt.indexOf(getStr('.')), sIndex2;
		while (sIndex != -1 && cmt.length() > sIndex + 1) {
			String tmp = getStr(cmt.charAt(sIndex + 1));
			if (!tmp.equals(getStr(' ')) && !tmp.equals(getStr('\n')) && !tmp.equals(getStr('\t')) && !tmp.equals(getStr('\r')))
				sIndex2 = cmt.indexOf(getStr('.'), sIndex + 1);
			else
				break;
			sIndex = sIndex2;
		}
		// When no period qualifies, the summary is empty and all of the text becomes the
		// description.
		if (sIndex != -1) {
			short_comment = cmt.substring(0, sIndex + 1);
			desc_comment = cmt.substring(sIndex + 1);
		} else {
			short_comment = ("");
			desc_comment = cmt;
		}
		short_comment = short_comment.trim();
		desc_comment = desc_comment.trim();
	}

	/****************************************************************************
	 * splits the string into param and details
	 ***************************************************************************/
	private void splitParamDetails(String str) {
		// The tag name runs from after '@' to the first space, newline or tab, and the rest,
		// trimmed, is the detail. "@param x the value" gives "param" and "x the value";
		// "@deprecated" gives "deprecated" and "".
		if (str.length() > 0 && str.startsWith(getStr('@'))) {
			int index = findFirstOf(str);
			if (index != -1) {
				tag = str.substring(1, index);
				tag_detail = str.substring(index);
				tag_detail = tag_detail.trim();
			} else {
				tag = str.substring(1);
				tag_detail = "";
			}
		} else {
			tag = "";
			tag_detail = "";
		}
	}

	/****************************************************************************
	 * returns the index of the first occurance of either space,new line or tab
	 * character
	 ***************************************************************************/
	private int findFirstOf(String str) {
		// Returns the smallest index among the three characters that occur, or -1 when none of
		// them occurs.
		int s1Index = str.indexOf(getStr(' ')), s2Index = str.indexOf(getStr('\n')), s3Index = str.indexOf(getStr('\t'));
		if (s1Index != -1 && s2Index != -1 && s3Index != -1) {
			if (s1Index < s2Index && s1Index < s3Index)
				return s1Index;
			else if (s2Index < s1Index && s2Index < s3Index)
				return s2Index;
			else
				return s3Index;
		} else if (s1Index != -1 && s2Index != -1)
			return (s1Index < s2Index) ? s1Index : s2Index;
		else if (s1Index != -1 && s3Index != -1)
			return (s1Index < s3Index) ? s1Index : s3Index;
		else if (s2Index != -1 && s3Index != -1)
			return (s2Index < s3Index) ? s2Index : s3Index;
		else if (s1Index != -1)
			return s1Index;
		else if (s2Index != -1)
			return s2Index;
		else if (s3Index != -1)
			return s3Index;
		return -1;
	}

	/****************************************************************************
	 * stores the javadoc tag and detailed description given for it
	 ***************************************************************************/
	private void storeTagToDataStructure() {
		// A bare "@" yields an empty tag name and is not stored.
		if (tag.equals(""))
			return;
		Object o = docTagMap.get((Object) tag);
		LinkedList ll = (LinkedList) o;
		// A repeated tag, such as several @param lines, is appended to the existing list in
		// document order.
		if (ll == null) {
			ll = new LinkedList();
			ll.add(tag_detail);
			docTagMap.put(tag, ll);
		} else
			ll.add((Object) tag_detail);

	}

	/****************************************************************************
	 * returns the sentence that explains the main thought of the class
	 ***************************************************************************/
	public String getSummarySentence() {
		return short_comment;
	}

	/****************************************************************************
	 * returns the description of the javadoc string(minus the summary)
	 ***************************************************************************/
	public String getGeneralDescription() {
		return desc_comment;
	}

	/****************************************************************************
	 * returns the entire hashtable structure that maps the tags against their
	 *explanation
	 ***************************************************************************/
	public Hashtable getTaggedParagraph() {
		// The live map is returned, so changes made by a caller show up in this object.
		return docTagMap;
	}

	/****************************************************************************
	 * for a given tag, returns a sequential list of pragraph explanations
	 ***************************************************************************/
	public List getTagExplanationList(String tagName) {
		// Returns null when the tag never appeared.
		return (LinkedList) docTagMap.get((Object) tagName);
	}

	/*****************************************************************************
	 * get all the tag names found in a javadoc string
	 ****************************************************************************/
	public Vector getTags() {
		// Tags come out in Hashtable enumeration order, not in document order.
		Vector tags = new Vector();
		Enumeration en = docTagMap.keys();
		while (en.hasMoreElements())
			tags.add((String) en.nextElement());
		return tags;
	}
}
