package com.talmedor.superkid.bean.classreport;

/**
 * An item of the teacher's feedback in ClassInfo's vocabularies list. Nothing in the built app reads
 * its members, so it holds none.
 */
public class Vocabularies {
}
