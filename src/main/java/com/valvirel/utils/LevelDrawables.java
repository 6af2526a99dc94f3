/*
 * Maps a number to a drawable resource id taken from one of four fixed lookup tables built from
 * the app's generated R class. Three tables hold 101 ids each, for positions 0 through 100, and
 * the fourth holds 100 ids that getNumberDrawable reads by a level from 1 through 100. Each of the
 * four public methods is a single static array read with no clamping or range check. Any value
 * outside a table's range throws ArrayIndexOutOfBoundsException in the caller. The tables are
 * filled once when the class is initialized, and the shown code never writes to them afterwards,
 * so the same argument always yields the same id.
 */
package com.valvirel.utils;

import com.valvirel.kkb.R;

/**
 * Has only private static tables and public static accessors and no instance fields, so callers
 * reach it through the class name and never need an instance or any setup call before the first
 * lookup.
 */
public class LevelDrawables {
	

	/**
	 * Table for getDefaultDrawable, where position n holds ic_level_n, so the 101 entries cover 0
	 * through 100 with no gap and ic_level_100 at position 100 is the last valid one. Lookups use
	 * the position directly, so the entries must stay in ascending order with none removed or
	 * inserted; dropping one entry would shift every later value onto the wrong image and make 100
	 * throw instead of returning ic_level_100.
	 */
	private static final int defaultDrawables[] = new int[] {

		R.drawable.ic_level_0, // 0
		R.drawable.ic_level_1, // 1
		R.drawable.ic_level_2, // 2
		R.drawable.ic_level_3, // 3
		R.drawable.ic_level_4, // 4
		R.drawable.ic_level_5, // 5
		R.drawable.ic_level_6, // 6  
		R.drawable.ic_level_7, // 7
		R.drawable.ic_level_8, // 8
		R.drawable.ic_level_9, // 9
		R.drawable.ic_level_10, // 10
		R.drawable.ic_level_11, // 11
		R.drawable.ic_level_12, // 12
		R.drawable.ic_level_13, // 13
		R.drawable.ic_level_14, // 14
		R.drawable.ic_level_15, // 15
		R.drawable.ic_level_16, // 16
		R.drawable.ic_level_17, // 17
		R.drawable.ic_level_18, // 18 
		R.drawable.ic_level_19, // 19
		R.drawable.ic_level_20, // 20
		R.drawable.ic_level_21, // 21
		R.drawable.ic_level_22, // 22
		R.drawable.ic_level_23, // 23
		R.drawable.ic_level_24, // 24
		R.drawable.ic_level_25, // 25
		R.drawable.ic_level_26, // 26
		R.drawable.ic_level_27, // 27 
		R.drawable.ic_level_28, // 28
		R.drawable.ic_level_29, // 29
		R.drawable.ic_level_30, // 30
		R.drawable.ic_level_31, // 31
		R.drawable.ic_level_32, // 32
		R.drawable.ic_level_33, // 33
		R.drawable.ic_level_34, // 34
		R.drawable.ic_level_35, // 35
		R.drawable.ic_level_36, // 36
		R.drawable.ic_level_37, // 37
		R.drawable.ic_level_38, // 38
		R.drawable.ic_level_39, // 39
		R.drawable.ic_level_40, // 40
		R.drawable.ic_level_41, // 41
		R.drawable.ic_level_42, // 42
		R.drawable.ic_level_43, // 43
		R.drawable.ic_level_44, // 44
		R.drawable.ic_level_45, // 45
		R.drawable.ic_level_46, // 46
		R.drawable.ic_level_47, // 47
		R.drawable.ic_level_48, // 48
		R.drawable.ic_level_49, // 49
		R.drawable.ic_level_50, // 50
		R.drawable.ic_level_51, // 51
		R.drawable.ic_level_52, // 52
		R.drawable.ic_level_53, // 53
		R.drawable.ic_level_54, // 54
		R.drawable.ic_level_55, // 55
		R.drawable.ic_level_56, // 56
		R.drawable.ic_level_57, // 57
		R.drawable.ic_level_58, // 58
		R.drawable.ic_level_59, // 59
		R.drawable.ic_level_60, // 60
		R.drawable.ic_level_61, // 61
		R.drawable.ic_level_62, // 62
		R.drawable.ic_level_63, // 63
		R.drawable.ic_level_64, // 64
		R.drawable.ic_level_65, // 65
		R.drawable.ic_level_66, // 66
		R.drawable.ic_level_67, // 67
		R.drawable.ic_level_68, // 68
		R.drawable.ic_level_69, // 69
		R.drawable.ic_level_70, // 70
		R.drawable.ic_level_71, // 71
		R.drawable.ic_level_72, // 72
		R.drawable.ic_level_73, // 73
		R.drawable.ic_level_74, // 74
		R.drawable.ic_level_75, // 75
		R.drawable.ic_level_76, // 76
		R.drawable.ic_level_77, // 77
		R.drawable.ic_level_78, // 78
		R.drawable.ic_level_79, // 79
		R.drawable.ic_level_80, // 80
		R.drawable.ic_level_81, // 81
		R.drawable.ic_level_82, // 82
		R.drawable.ic_level_83, // 83
		R.drawable.ic_level_84, // 84
		R.drawable.ic_level_85, // 85
		R.drawable.ic_level_86, // 86
		R.drawable.ic_level_87, // 87
		R.drawable.ic_level_88, // 88
		R.drawable.ic_level_89, // 89
		R.drawable.ic_level_90, // 90
		R.drawable.ic_level_91, // 91
		R.drawable.ic_level_92, // 92
		R.drawable.ic_level_93, // 93
		R.drawable.ic_level_94, // 94
		R.drawable.ic_level_95, // 95
		R.drawable.ic_level_96, // 96
		R.drawable.ic_level_97, // 97
		R.drawable.ic_level_98, // 98
		R.drawable.ic_level_99, //99
		R.drawable.ic_level_100
		};
	
	/**
	 * Table for getOnePerDrawable with the same layout as the level table: 101 entries, with
	 * ic_onep_n at position n for n from 0 to 100. Because both tables have the same length and
	 * start at 0, one value can be passed to either getter. For example, 37 selects ic_level_37
	 * from one table or ic_onep_37 from this one, with no change between zero-based and one-based
	 * numbering.
	 */
	private static final int onePerDrawables[] = new int[] {
									R.drawable.ic_onep_0, // 0
									R.drawable.ic_onep_1, // 1
									R.drawable.ic_onep_2, // 2
									R.drawable.ic_onep_3, // 3
									R.drawable.ic_onep_4, // 4
									R.drawable.ic_onep_5, // 5
									R.drawable.ic_onep_6, // 6  
									R.drawable.ic_onep_7, // 7
									R.drawable.ic_onep_8, // 8
									R.drawable.ic_onep_9, // 9
									R.drawable.ic_onep_10, // 10
									R.drawable.ic_onep_11, // 11
									R.drawable.ic_onep_12, // 12
									R.drawable.ic_onep_13, // 13
									R.drawable.ic_onep_14, // 14
									R.drawable.ic_onep_15, // 15
									R.drawable.ic_onep_16, // 16
									R.drawable.ic_onep_17, // 17
									R.drawable.ic_onep_18, // 18 
									R.drawable.ic_onep_19, // 19
									R.drawable.ic_onep_20, // 20
									R.drawable.ic_onep_21, // 21
									R.drawable.ic_onep_22, // 22
									R.drawable.ic_onep_23, // 23
									R.drawable.ic_onep_24, // 24
									R.drawable.ic_onep_25, // 25
									R.drawable.ic_onep_26, // 26
									R.drawable.ic_onep_27, // 27 
									R.drawable.ic_onep_28, // 28
									R.drawable.ic_onep_29, // 29
									R.drawable.ic_onep_30, // 30
									R.drawable.ic_onep_31, // 31
									R.drawable.ic_onep_32, // 32
									R.drawable.ic_onep_33, // 33
									R.drawable.ic_onep_34, // 34
									R.drawable.ic_onep_35, // 35
									R.drawable.ic_onep_36, // 36
									R.drawable.ic_onep_37, // 37
									R.drawable.ic_onep_38, // 38
									R.drawable.ic_onep_39, // 39
									R.drawable.ic_onep_40, // 40
									R.drawable.ic_onep_41, // 41
									R.drawable.ic_onep_42, // 42
									R.drawable.ic_onep_43, // 43
									R.drawable.ic_onep_44, // 44
									R.drawable.ic_onep_45, // 45
									R.drawable.ic_onep_46, // 46
									R.drawable.ic_onep_47, // 47
									R.drawable.ic_onep_48, // 48
									R.drawable.ic_onep_49, // 49
									R.drawable.ic_onep_50, // 50
									R.drawable.ic_onep_51, // 51
									R.drawable.ic_onep_52, // 52
									R.drawable.ic_onep_53, // 53
									R.drawable.ic_onep_54, // 54
									R.drawable.ic_onep_55, // 55
									R.drawable.ic_onep_56, // 56
									R.drawable.ic_onep_57, // 57
									R.drawable.ic_onep_58, // 58
									R.drawable.ic_onep_59, // 59
									R.drawable.ic_onep_60, // 60
									R.drawable.ic_onep_61, // 61
									R.drawable.ic_onep_62, // 62
									R.drawable.ic_onep_63, // 63
									R.drawable.ic_onep_64, // 64
									R.drawable.ic_onep_65, // 65
									R.drawable.ic_onep_66, // 66
									R.drawable.ic_onep_67, // 67
									R.drawable.ic_onep_68, // 68
									R.drawable.ic_onep_69, // 69
									R.drawable.ic_onep_70, // 70
									R.drawable.ic_onep_71, // 71
									R.drawable.ic_onep_72, // 72
									R.drawable.ic_onep_73, // 73
									R.drawable.ic_onep_74, // 74
									R.drawable.ic_onep_75, // 75
									R.drawable.ic_onep_76, // 76
									R.drawable.ic_onep_77, // 77
									R.drawable.ic_onep_78, // 78
									R.drawable.ic_onep_79, // 79
									R.drawable.ic_onep_80, // 80
									R.drawable.ic_onep_81, // 81
									R.drawable.ic_onep_82, // 82
									R.drawable.ic_onep_83, // 83
									R.drawable.ic_onep_84, // 84
									R.drawable.ic_onep_85, // 85
									R.drawable.ic_onep_86, // 86
									R.drawable.ic_onep_87, // 87
									R.drawable.ic_onep_88, // 88
									R.drawable.ic_onep_89, // 89
									R.drawable.ic_onep_90, // 90
									R.drawable.ic_onep_91, // 91
									R.drawable.ic_onep_92, // 92
									R.drawable.ic_onep_93, // 93
									R.drawable.ic_onep_94, // 94
									R.drawable.ic_onep_95, // 95
									R.drawable.ic_onep_96, // 96
									R.drawable.ic_onep_97, // 97
									R.drawable.ic_onep_98, // 98
									R.drawable.ic_onep_99, //99
									R.drawable.ic_onep_100
	};
	
	/**
	 * 101 entries, indices 0 to 100, and index n gives icdignumn, like the level tables.
	 */
	private static final int[] digitalDrawable=new int[]{R.drawable.icdignum0,
											       R.drawable.icdignum1,
												   R.drawable.icdignum2,
												   R.drawable.icdignum3,
												   R.drawable.icdignum4,
												   R.drawable.icdignum5,
												   R.drawable.icdignum6,
												   R.drawable.icdignum7,
												   R.drawable.icdignum8,
												   R.drawable.icdignum9,
												   R.drawable.icdignum10,
												   R.drawable.icdignum11,
												   R.drawable.icdignum12,
												   R.drawable.icdignum13,
												   R.drawable.icdignum14,
												   R.drawable.icdignum15,
												   R.drawable.icdignum16,
												   R.drawable.icdignum17,
												   R.drawable.icdignum18,
												   R.drawable.icdignum19,
												   R.drawable.icdignum20,
												   R.drawable.icdignum21,
												   R.drawable.icdignum22,
												   R.drawable.icdignum23,
												   R.drawable.icdignum24,
												   R.drawable.icdignum25,
												   R.drawable.icdignum26,
												   R.drawable.icdignum27,
												   R.drawable.icdignum28,
												   R.drawable.icdignum29,
												   R.drawable.icdignum30,
												   R.drawable.icdignum31,
												   R.drawable.icdignum32,
												   R.drawable.icdignum33,
												   R.drawable.icdignum34,
												   R.drawable.icdignum35,
												   R.drawable.icdignum36,
												   R.drawable.icdignum37,
												   R.drawable.icdignum38,
												   R.drawable.icdignum39,
												   R.drawable.icdignum40,
												   R.drawable.icdignum41,
												   R.drawable.icdignum42,
												   R.drawable.icdignum43,
												   R.drawable.icdignum44,
												   R.drawable.icdignum45,
												   R.drawable.icdignum46,
												   R.drawable.icdignum47,
												   R.drawable.icdignum48,
												   R.drawable.icdignum49,
												   R.drawable.icdignum50,
												   R.drawable.icdignum51,
												   R.drawable.icdignum52,
												   R.drawable.icdignum53,
												   R.drawable.icdignum54,
												   R.drawable.icdignum55,
												   R.drawable.icdignum56,
												   R.drawable.icdignum57,
												   R.drawable.icdignum58,
												   R.drawable.icdignum59,
												   R.drawable.icdignum60,
												   R.drawable.icdignum61,
												   R.drawable.icdignum62,
												   R.drawable.icdignum63,
												   R.drawable.icdignum64,
												   R.drawable.icdignum65,
												   R.drawable.icdignum66,
												   R.drawable.icdignum67,
												   R.drawable.icdignum68,
												   R.drawable.icdignum69,
												   R.drawable.icdignum70,
												   R.drawable.icdignum71,
												   R.drawable.icdignum72,
												   R.drawable.icdignum73,
												   R.drawable.icdignum74,
												   R.drawable.icdignum75,
												   R.drawable.icdignum76,
												   R.drawable.icdignum77,
												   R.drawable.icdignum78,
												   R.drawable.icdignum79,
												   R.drawable.icdignum80,
												   R.drawable.icdignum81,
												   R.drawable.icdignum82,
												   R.drawable.icdignum83,
												   R.drawable.icdignum84,
												   R.drawable.icdignum85,
												   R.drawable.icdignum86,
												   R.drawable.icdignum87,
												   R.drawable.icdignum88,
												   R.drawable.icdignum89,
												   R.drawable.icdignum90,
												   R.drawable.icdignum91,
												   R.drawable.icdignum92,
												   R.drawable.icdignum93,
												   R.drawable.icdignum94,
												   R.drawable.icdignum95,
												   R.drawable.icdignum96,
												   R.drawable.icdignum97,
												   R.drawable.icdignum98,
												   R.drawable.icdignum99,
												   R.drawable.icdignum100};
	/**
	 * 100 entries, from ic_num1 at position 0 to ic_num100 at position 99; getNumberDrawable takes
	 * the level, 1 to 100, and reads position level - 1.
	 */
	private static final int numberDrawable[] = new int[] {
		R.drawable.ic_num1, // 0
		R.drawable.ic_num2, // 1
		R.drawable.ic_num3, // 2
		R.drawable.ic_num4, // 3
		R.drawable.ic_num5, // 4
		R.drawable.ic_num6, // 5
		R.drawable.ic_num7, // 6  
		R.drawable.ic_num8, // 7
		R.drawable.ic_num9, // 8
		R.drawable.ic_num10, // 9
		R.drawable.ic_num11, // 10
		R.drawable.ic_num12, // 11
		R.drawable.ic_num13, // 12
		R.drawable.ic_num14, // 13
		R.drawable.ic_num15, // 14
		R.drawable.ic_num16, // 15
		R.drawable.ic_num17, // 16
		R.drawable.ic_num18, // 17
		R.drawable.ic_num19, // 18 
		R.drawable.ic_num20, // 19
		R.drawable.ic_num21, // 20
		R.drawable.ic_num22, // 21
		R.drawable.ic_num23, // 22
		R.drawable.ic_num24, // 23
		R.drawable.ic_num25, // 24
		R.drawable.ic_num26, // 25
		R.drawable.ic_num27, // 26
		R.drawable.ic_num28, // 27 
		R.drawable.ic_num29, // 28
		R.drawable.ic_num30, // 29
		R.drawable.ic_num31, // 30
		R.drawable.ic_num32, // 31
		R.drawable.ic_num33, // 32
		R.drawable.ic_num34, // 33
		R.drawable.ic_num35, // 34
		R.drawable.ic_num36, // 35
		R.drawable.ic_num37, // 36
		R.drawable.ic_num38, // 37
		R.drawable.ic_num39, // 38
		R.drawable.ic_num40, // 39
		R.drawable.ic_num41, // 40
		R.drawable.ic_num42, // 41
		R.drawable.ic_num43, // 42
		R.drawable.ic_num44, // 43
		R.drawable.ic_num45, // 44
		R.drawable.ic_num46, // 45
		R.drawable.ic_num47, // 46
		R.drawable.ic_num48, // 47
		R.drawable.ic_num49, // 48
		R.drawable.ic_num50, // 49
		R.drawable.ic_num51, // 50
		R.drawable.ic_num52, // 51
		R.drawable.ic_num53, // 52
		R.drawable.ic_num54, // 53
		R.drawable.ic_num55, // 54
		R.drawable.ic_num56, // 55
		R.drawable.ic_num57, // 56
		R.drawable.ic_num58, // 57
		R.drawable.ic_num59, // 58
		R.drawable.ic_num60, // 59
		R.drawable.ic_num61, // 60
		R.drawable.ic_num62, // 61
		R.drawable.ic_num63, // 62
		R.drawable.ic_num64, // 63
		R.drawable.ic_num65, // 64
		R.drawable.ic_num66, // 65
		R.drawable.ic_num67, // 66
		R.drawable.ic_num68, // 67
		R.drawable.ic_num69, // 68
		R.drawable.ic_num70, // 69
		R.drawable.ic_num71, // 70
		R.drawable.ic_num72, // 71
		R.drawable.ic_num73, // 72
		R.drawable.ic_num74, // 73
		R.drawable.ic_num75, // 74
		R.drawable.ic_num76, // 75
		R.drawable.ic_num77,// 76
		R.drawable.ic_num78,// 77
		R.drawable.ic_num79,// 78
		R.drawable.ic_num80,// 79
		R.drawable.ic_num81,// 80
		R.drawable.ic_num82,// 81
		R.drawable.ic_num83,// 82
		R.drawable.ic_num84,// 83
		R.drawable.ic_num85,// 84
		R.drawable.ic_num86,// 85
		R.drawable.ic_num87,// 86
		R.drawable.ic_num88,// 87
		R.drawable.ic_num89,// 88
		R.drawable.ic_num90,// 89
		R.drawable.ic_num91,// 90
		R.drawable.ic_num92,// 91
		R.drawable.ic_num93,// 92
		R.drawable.ic_num94,// 93
		R.drawable.ic_num95,// 94
		R.drawable.ic_num96,// 95
		R.drawable.ic_num97,// 96
		R.drawable.ic_num98,// 97
		R.drawable.ic_num99,//98
		R.drawable.ic_num100//99
	};
	
	
	/**
	 * Returns the id at position index of the level table with no offset, so 0 gives ic_level_0,
	 * 50 gives ic_level_50 and 100 gives ic_level_100. Any index below 0 or above 100 throws
	 * ArrayIndexOutOfBoundsException instead of returning a fallback image, so a caller that
	 * computes the index must keep it within 0 to 100 before calling.
	 */
	public static int getDefaultDrawable(int index) {
		return defaultDrawables[index];
	}
	
	/**
	 * Reads digitalDrawable directly by index, so 0 to 100 are valid and 42 returns icdignum42.
	 * Unlike getNumberDrawable there is no minus one here, because this table starts at icdignum0
	 * rather than at its 1 entry. A value of 0 is therefore valid here but throws there, and 100
	 * is valid in both.
	 */
	public static int getDigitalDrawable(int index){
		return digitalDrawable[index];
	}
	
	/**
	 * Same direct lookup as getDefaultDrawable but on onePerDrawables. Index 0 gives ic_onep_0 and
	 * index 100 gives ic_onep_100. Anything outside 0 to 100, including a negative value, throws
	 * ArrayIndexOutOfBoundsException, and no default image is returned.
	 */
	public static int getOnePerDrawable(int index) {
		return onePerDrawables[index];
	}

	/**
	 * The level must be between 1 and 100; level n gives ic_numn.
	 */
	public static int getNumberDrawable(int level) {
		// Subtracting one turns the one-based level into a zero-based position. Level 1 reads
		// position 0 (ic_num1), level 55 reads position 54 (ic_num55) and level 100 reads position
		// 99 (ic_num100). Level 0 becomes position -1 and level 101 becomes position 100, and both
		// throw ArrayIndexOutOfBoundsException. A zero that the other three getters accept
		// therefore fails here, so callers must not pass the same value to this method and to
		// those without checking it is at least 1.
		return numberDrawable[level - 1];
	}


}
