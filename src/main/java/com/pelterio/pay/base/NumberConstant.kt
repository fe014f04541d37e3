/*
 * Supplies named integers through one Kotlin object: each NUMBER_n holds n, every number from 1 to
 * 1000 is declared exactly once, and NUMBER_50000 stands apart. Callers read NUMBER_1 to
 * NUMBER_250, NUMBER_753 to NUMBER_905, NUMBER_1000 and NUMBER_50000 as properties, and reach
 * NUMBER_502 to NUMBER_752 only through getNUMBER_ functions over private fields. The getters for
 * 502 to 654 sit beside their fields, while those for 655 to 752 return fields declared near the
 * top and in the lower part of the object. No member writes a field after initialization, so each
 * read returns its starting value, an Int except for the Long NUMBER_1000.
 */
package com.pelterio.pay.base

/**
 * Being a Kotlin object, this has a single instance, created on first access. Every field below is
 * set during that one initialization, and the JVM's class-initialization lock makes threads that
 * touch it at the same time see the finished values. The fields of this first section are
 * private, so only members declared inside this object can read or assign them by name.
 */
object NumberConstant {
    /**
     * Private mutable Int fields for 251 through 501, one per number in unbroken order. Kotlin
     * runs the initializers of an object's properties in the order they are declared, but every
     * initializer here is a literal that reads no other field, so moving a declaration never
     * changes any value. Being var, a field here would show a new value to every later reader if a
     * member of this object assigned it; none does, so each keeps its own number.
     */
    private var NUMBER_251: Int = 251
    private var NUMBER_252: Int = 252
    private var NUMBER_253: Int = 253
    private var NUMBER_254: Int = 254
    private var NUMBER_255: Int = 255
    private var NUMBER_256: Int = 256
    private var NUMBER_257: Int = 257
    private var NUMBER_258: Int = 258
    private var NUMBER_259: Int = 259
    private var NUMBER_260: Int = 260
    private var NUMBER_261: Int = 261
    private var NUMBER_262: Int = 262
    private var NUMBER_263: Int = 263
    private var NUMBER_264: Int = 264
    private var NUMBER_265: Int = 265
    private var NUMBER_266: Int = 266
    private var NUMBER_267: Int = 267
    private var NUMBER_268: Int = 268
    private var NUMBER_269: Int = 269
    private var NUMBER_270: Int = 270
    private var NUMBER_271: Int = 271
    private var NUMBER_272: Int = 272
    private var NUMBER_273: Int = 273
    private var NUMBER_274: Int = 274
    private var NUMBER_275: Int = 275
    private var NUMBER_276: Int = 276
    private var NUMBER_277: Int = 277
    private var NUMBER_278: Int = 278
    private var NUMBER_279: Int = 279
    private var NUMBER_280: Int = 280
    private var NUMBER_281: Int = 281
    private var NUMBER_282: Int = 282
    private var NUMBER_283: Int = 283
    private var NUMBER_284: Int = 284
    private var NUMBER_285: Int = 285
    private var NUMBER_286: Int = 286
    private var NUMBER_287: Int = 287
    private var NUMBER_288: Int = 288
    private var NUMBER_289: Int = 289
    private var NUMBER_290: Int = 290
    private var NUMBER_291: Int = 291
    private var NUMBER_292: Int = 292
    private var NUMBER_293: Int = 293
    private var NUMBER_294: Int = 294
    private var NUMBER_295: Int = 295
    private var NUMBER_296: Int = 296
    private var NUMBER_297: Int = 297
    private var NUMBER_298: Int = 298
    private var NUMBER_299: Int = 299
    private var NUMBER_300: Int = 300
    private var NUMBER_301: Int = 301
    private var NUMBER_302: Int = 302
    private var NUMBER_303: Int = 303
    private var NUMBER_304: Int = 304
    private var NUMBER_305: Int = 305
    private var NUMBER_306: Int = 306
    private var NUMBER_307: Int = 307
    private var NUMBER_308: Int = 308
    private var NUMBER_309: Int = 309
    private var NUMBER_310: Int = 310
    private var NUMBER_311: Int = 311
    private var NUMBER_312: Int = 312
    private var NUMBER_313: Int = 313
    private var NUMBER_314: Int = 314
    private var NUMBER_315: Int = 315
    private var NUMBER_316: Int = 316
    private var NUMBER_317: Int = 317
    private var NUMBER_318: Int = 318
    private var NUMBER_319: Int = 319
    private var NUMBER_320: Int = 320
    private var NUMBER_321: Int = 321
    private var NUMBER_322: Int = 322
    private var NUMBER_323: Int = 323
    private var NUMBER_324: Int = 324
    private var NUMBER_325: Int = 325
    private var NUMBER_326: Int = 326
    private var NUMBER_327: Int = 327
    private var NUMBER_328: Int = 328
    private var NUMBER_329: Int = 329
    private var NUMBER_330: Int = 330
    private var NUMBER_331: Int = 331
    private var NUMBER_332: Int = 332
    private var NUMBER_333: Int = 333
    private var NUMBER_334: Int = 334
    private var NUMBER_335: Int = 335
    private var NUMBER_336: Int = 336
    private var NUMBER_337: Int = 337
    private var NUMBER_338: Int = 338
    private var NUMBER_339: Int = 339
    private var NUMBER_340: Int = 340
    private var NUMBER_341: Int = 341
    private var NUMBER_342: Int = 342
    private var NUMBER_343: Int = 343
    private var NUMBER_344: Int = 344
    private var NUMBER_345: Int = 345
    private var NUMBER_346: Int = 346
    private var NUMBER_347: Int = 347
    private var NUMBER_348: Int = 348
    private var NUMBER_349: Int = 349
    private var NUMBER_350: Int = 350
    /**
     * Every field in this run is an Int, so combining one with the Long NUMBER_1000 gives a Long.
     * Inside the object, NUMBER_351 + NUMBER_1000 evaluates to 1351L, and storing that result in
     * an Int variable needs an explicit toInt(). Among themselves these fields stay Int, so
     * NUMBER_351 + NUMBER_352 is the Int 703, with no conversion needed.
     */
    private var NUMBER_351: Int = 351
    private var NUMBER_352: Int = 352
    private var NUMBER_353: Int = 353
    private var NUMBER_354: Int = 354
    private var NUMBER_355: Int = 355
    private var NUMBER_356: Int = 356
    private var NUMBER_357: Int = 357
    private var NUMBER_358: Int = 358
    private var NUMBER_359: Int = 359
    private var NUMBER_360: Int = 360
    private var NUMBER_361: Int = 361
    private var NUMBER_362: Int = 362
    private var NUMBER_363: Int = 363
    private var NUMBER_364: Int = 364
    private var NUMBER_365: Int = 365
    private var NUMBER_366: Int = 366
    private var NUMBER_367: Int = 367
    private var NUMBER_368: Int = 368
    private var NUMBER_369: Int = 369
    private var NUMBER_370: Int = 370
    private var NUMBER_371: Int = 371
    private var NUMBER_372: Int = 372
    private var NUMBER_373: Int = 373
    private var NUMBER_374: Int = 374
    private var NUMBER_375: Int = 375
    private var NUMBER_376: Int = 376
    private var NUMBER_377: Int = 377
    private var NUMBER_378: Int = 378
    private var NUMBER_379: Int = 379
    private var NUMBER_380: Int = 380
    private var NUMBER_381: Int = 381
    private var NUMBER_382: Int = 382
    private var NUMBER_383: Int = 383
    private var NUMBER_384: Int = 384
    private var NUMBER_385: Int = 385
    private var NUMBER_386: Int = 386
    private var NUMBER_387: Int = 387
    private var NUMBER_388: Int = 388
    private var NUMBER_389: Int = 389
    private var NUMBER_390: Int = 390
    private var NUMBER_391: Int = 391
    private var NUMBER_392: Int = 392
    private var NUMBER_393: Int = 393
    private var NUMBER_394: Int = 394
    private var NUMBER_395: Int = 395
    private var NUMBER_396: Int = 396
    private var NUMBER_397: Int = 397
    private var NUMBER_398: Int = 398
    private var NUMBER_399: Int = 399
    private var NUMBER_400: Int = 400
    private var NUMBER_401: Int = 401
    private var NUMBER_402: Int = 402
    private var NUMBER_403: Int = 403
    private var NUMBER_404: Int = 404
    private var NUMBER_405: Int = 405
    private var NUMBER_406: Int = 406
    private var NUMBER_407: Int = 407
    private var NUMBER_408: Int = 408
    private var NUMBER_409: Int = 409
    private var NUMBER_410: Int = 410
    private var NUMBER_411: Int = 411
    private var NUMBER_412: Int = 412
    private var NUMBER_413: Int = 413
    private var NUMBER_414: Int = 414
    private var NUMBER_415: Int = 415
    private var NUMBER_416: Int = 416
    private var NUMBER_417: Int = 417
    private var NUMBER_418: Int = 418
    private var NUMBER_419: Int = 419
    private var NUMBER_420: Int = 420
    private var NUMBER_421: Int = 421
    private var NUMBER_422: Int = 422
    private var NUMBER_423: Int = 423
    private var NUMBER_424: Int = 424
    private var NUMBER_425: Int = 425
    private var NUMBER_426: Int = 426
    private var NUMBER_427: Int = 427
    private var NUMBER_428: Int = 428
    private var NUMBER_429: Int = 429
    private var NUMBER_430: Int = 430
    private var NUMBER_431: Int = 431
    private var NUMBER_432: Int = 432
    private var NUMBER_433: Int = 433
    private var NUMBER_434: Int = 434
    private var NUMBER_435: Int = 435
    private var NUMBER_436: Int = 436
    private var NUMBER_437: Int = 437
    private var NUMBER_438: Int = 438
    private var NUMBER_439: Int = 439
    private var NUMBER_440: Int = 440
    private var NUMBER_441: Int = 441
    private var NUMBER_442: Int = 442
    private var NUMBER_443: Int = 443
    private var NUMBER_444: Int = 444
    private var NUMBER_445: Int = 445
    private var NUMBER_446: Int = 446
    private var NUMBER_447: Int = 447
    private var NUMBER_448: Int = 448
    private var NUMBER_449: Int = 449
    private var NUMBER_450: Int = 450
    private var NUMBER_451: Int = 451
    private var NUMBER_452: Int = 452
    private var NUMBER_453: Int = 453
    private var NUMBER_454: Int = 454
    private var NUMBER_455: Int = 455
    private var NUMBER_456: Int = 456
    private var NUMBER_457: Int = 457
    private var NUMBER_458: Int = 458
    private var NUMBER_459: Int = 459
    private var NUMBER_460: Int = 460
    private var NUMBER_461: Int = 461
    private var NUMBER_462: Int = 462
    private var NUMBER_463: Int = 463
    private var NUMBER_464: Int = 464
    private var NUMBER_465: Int = 465
    private var NUMBER_466: Int = 466
    private var NUMBER_467: Int = 467
    private var NUMBER_468: Int = 468
    private var NUMBER_469: Int = 469
    private var NUMBER_470: Int = 470
    private var NUMBER_471: Int = 471
    private var NUMBER_472: Int = 472
    private var NUMBER_473: Int = 473
    private var NUMBER_474: Int = 474
    private var NUMBER_475: Int = 475
    private var NUMBER_476: Int = 476
    private var NUMBER_477: Int = 477
    private var NUMBER_478: Int = 478
    private var NUMBER_479: Int = 479
    private var NUMBER_480: Int = 480
    private var NUMBER_481: Int = 481
    private var NUMBER_482: Int = 482
    private var NUMBER_483: Int = 483
    private var NUMBER_484: Int = 484
    private var NUMBER_485: Int = 485
    private var NUMBER_486: Int = 486
    private var NUMBER_487: Int = 487
    private var NUMBER_488: Int = 488
    private var NUMBER_489: Int = 489
    private var NUMBER_490: Int = 490
    private var NUMBER_491: Int = 491
    private var NUMBER_492: Int = 492
    private var NUMBER_493: Int = 493
    private var NUMBER_494: Int = 494
    private var NUMBER_495: Int = 495
    private var NUMBER_496: Int = 496
    private var NUMBER_497: Int = 497
    private var NUMBER_498: Int = 498
    private var NUMBER_499: Int = 499
    private var NUMBER_500: Int = 500
    /**
     * Closes the unbroken run that started at 251. The private fields for 502 through 654 are not
     * declared next; each sits further down, directly above its own getNUMBER_ function, so a
     * search for one of those names should look there rather than here.
     */
    private var NUMBER_501: Int = 501
    /**
     * The private var run picks up again at 655 and continues to 711. These fields have no getter
     * beside them; getNUMBER_655 through getNUMBER_711, declared after the 502 to 654 pairs,
     * return them, so changing an initial value here changes what the matching getter reports.
     */
    private var NUMBER_655: Int = 655
    private var NUMBER_656: Int = 656
    private var NUMBER_657: Int = 657
    private var NUMBER_658: Int = 658
    private var NUMBER_659: Int = 659
    private var NUMBER_660: Int = 660
    private var NUMBER_661: Int = 661
    private var NUMBER_662: Int = 662
    private var NUMBER_663: Int = 663
    private var NUMBER_664: Int = 664
    private var NUMBER_665: Int = 665
    private var NUMBER_666: Int = 666
    private var NUMBER_667: Int = 667
    private var NUMBER_668: Int = 668
    private var NUMBER_669: Int = 669
    private var NUMBER_670: Int = 670
    private var NUMBER_671: Int = 671
    private var NUMBER_672: Int = 672
    private var NUMBER_673: Int = 673
    private var NUMBER_674: Int = 674
    private var NUMBER_675: Int = 675
    private var NUMBER_676: Int = 676
    private var NUMBER_677: Int = 677
    private var NUMBER_678: Int = 678
    private var NUMBER_679: Int = 679
    private var NUMBER_680: Int = 680
    private var NUMBER_681: Int = 681
    private var NUMBER_682: Int = 682
    private var NUMBER_683: Int = 683
    private var NUMBER_684: Int = 684
    private var NUMBER_685: Int = 685
    private var NUMBER_686: Int = 686
    private var NUMBER_687: Int = 687
    private var NUMBER_688: Int = 688
    private var NUMBER_689: Int = 689
    private var NUMBER_690: Int = 690
    private var NUMBER_691: Int = 691
    private var NUMBER_692: Int = 692
    private var NUMBER_693: Int = 693
    private var NUMBER_694: Int = 694
    private var NUMBER_695: Int = 695
    private var NUMBER_696: Int = 696
    private var NUMBER_697: Int = 697
    private var NUMBER_698: Int = 698
    private var NUMBER_699: Int = 699
    private var NUMBER_700: Int = 700
    private var NUMBER_701: Int = 701
    private var NUMBER_702: Int = 702
    private var NUMBER_703: Int = 703
    private var NUMBER_704: Int = 704
    private var NUMBER_705: Int = 705
    private var NUMBER_706: Int = 706
    private var NUMBER_707: Int = 707
    private var NUMBER_708: Int = 708
    private var NUMBER_709: Int = 709
    private var NUMBER_710: Int = 710
    /**
     * With the entries of the other sections, the series runs from NUMBER_1 to NUMBER_711 with no
     * gaps. Adding, removing or renumbering one changes that count.
     */
    private var NUMBER_711: Int = 711

    /**
     * Public read-only Ints for 1 through 153, each with no declared type, so Kotlin infers Int
     * from the literal. Kotlin code reads one as NumberConstant.NUMBER_1, while Java code reaches
     * it through NumberConstant.INSTANCE.getNUMBER_1(). Because none is marked const, none can
     * serve as an annotation argument or as the initializer of a const val declared elsewhere.
     */
    val NUMBER_1 = 1
    val NUMBER_2 = 2
    val NUMBER_3 = 3
    val NUMBER_4 = 4
    val NUMBER_5 = 5
    val NUMBER_6 = 6
    /**
     * Int division in Kotlin rounds toward zero, so -NUMBER_7 / NUMBER_2 is -3, not -4, and
     * -NUMBER_7 % NUMBER_2 is -1, the remainder taking the sign of the dividend. Dividing by any
     * value of this object never throws, since the series starts at NUMBER_1 and none of them is
     * 0.
     */
    val NUMBER_7 = 7
    val NUMBER_8 = 8
    val NUMBER_9 = 9
    /**
     * Products of these values are Ints: NUMBER_10 * NUMBER_10 * NUMBER_10 is the Int 1000. That
     * matches the value of NUMBER_1000 but cannot be compared with it by == in Kotlin, because
     * that operator is rejected between an Int and a Long. Converting first, as in (NUMBER_10 *
     * NUMBER_100).toLong() == NUMBER_1000, compiles and is true.
     */
    val NUMBER_10 = 10
    val NUMBER_11 = 11
    val NUMBER_12 = 12
    val NUMBER_13 = 13
    val NUMBER_14 = 14
    val NUMBER_15 = 15
    val NUMBER_16 = 16
    val NUMBER_17 = 17
    val NUMBER_18 = 18
    val NUMBER_19 = 19
    /**
     * Kotlin does not widen an Int to a Long on assignment, so val t: Long = NUMBER_20 does not
     * compile. Both NUMBER_20.toLong() and NUMBER_20 * NUMBER_1000 do, the latter giving 20000L,
     * because an Int times a Long yields a Long.
     */
    val NUMBER_20 = 20
    val NUMBER_21 = 21
    val NUMBER_22 = 22
    val NUMBER_23 = 23
    val NUMBER_24 = 24
    val NUMBER_25 = 25
    val NUMBER_26 = 26
    val NUMBER_27 = 27
    val NUMBER_28 = 28
    val NUMBER_29 = 29
    val NUMBER_30 = 30
    val NUMBER_31 = 31
    val NUMBER_32 = 32
    val NUMBER_33 = 33
    val NUMBER_34 = 34
    val NUMBER_35 = 35
    val NUMBER_36 = 36
    val NUMBER_37 = 37
    val NUMBER_38 = 38
    val NUMBER_39 = 39
    val NUMBER_40 = 40
    val NUMBER_41 = 41
    val NUMBER_42 = 42
    val NUMBER_43 = 43
    val NUMBER_44 = 44
    val NUMBER_45 = 45
    val NUMBER_46 = 46
    val NUMBER_47 = 47
    val NUMBER_48 = 48
    val NUMBER_49 = 49
    val NUMBER_50 = 50
    val NUMBER_51 = 51
    val NUMBER_52 = 52
    val NUMBER_53 = 53
    val NUMBER_54 = 54
    val NUMBER_55 = 55
    val NUMBER_56 = 56
    val NUMBER_57 = 57
    val NUMBER_58 = 58
    val NUMBER_59 = 59
    /**
     * These vals may appear as branch conditions in a when, such as when (x) {
     * NumberConstant.NUMBER_60 -> ... }, since Kotlin accepts any expression there. Because they
     * are not const, two branches naming equal values are not reported, and at run time the first
     * branch whose value matches is the one taken.
     */
    val NUMBER_60 = 60
    val NUMBER_61 = 61
    val NUMBER_62 = 62
    val NUMBER_63 = 63
    val NUMBER_64 = 64
    val NUMBER_65 = 65
    val NUMBER_66 = 66
    val NUMBER_67 = 67
    val NUMBER_68 = 68
    val NUMBER_69 = 69
    val NUMBER_70 = 70
    val NUMBER_71 = 71
    val NUMBER_72 = 72
    val NUMBER_73 = 73
    val NUMBER_74 = 74
    val NUMBER_75 = 75
    val NUMBER_76 = 76
    val NUMBER_77 = 77
    val NUMBER_78 = 78
    val NUMBER_79 = 79
    val NUMBER_80 = 80
    val NUMBER_81 = 81
    val NUMBER_82 = 82
    val NUMBER_83 = 83
    val NUMBER_84 = 84
    val NUMBER_85 = 85
    val NUMBER_86 = 86
    val NUMBER_87 = 87
    val NUMBER_88 = 88
    val NUMBER_89 = 89
    val NUMBER_90 = 90
    val NUMBER_91 = 91
    val NUMBER_92 = 92
    val NUMBER_93 = 93
    val NUMBER_94 = 94
    val NUMBER_95 = 95
    val NUMBER_96 = 96
    val NUMBER_97 = 97
    val NUMBER_98 = 98
    val NUMBER_99 = 99
    val NUMBER_100 = 100
    val NUMBER_101 = 101
    val NUMBER_102 = 102
    val NUMBER_103 = 103
    val NUMBER_104 = 104
    val NUMBER_105 = 105
    val NUMBER_106 = 106
    val NUMBER_107 = 107
    val NUMBER_108 = 108
    val NUMBER_109 = 109
    val NUMBER_110 = 110
    val NUMBER_111 = 111
    val NUMBER_112 = 112
    val NUMBER_113 = 113
    val NUMBER_114 = 114
    val NUMBER_115 = 115
    val NUMBER_116 = 116
    val NUMBER_117 = 117
    val NUMBER_118 = 118
    val NUMBER_119 = 119
    val NUMBER_120 = 120
    val NUMBER_121 = 121
    val NUMBER_122 = 122
    val NUMBER_123 = 123
    val NUMBER_124 = 124
    val NUMBER_125 = 125
    val NUMBER_126 = 126
    val NUMBER_127 = 127
    /**
     * Bit shifts act on these Ints like any others: NUMBER_1 shl NUMBER_7 is 128, the same value
     * NUMBER_128 holds, and NUMBER_128 shr NUMBER_3 is 16. The results are plain Ints and carry no
     * link back to the property they happen to equal.
     */
    val NUMBER_128 = 128
    val NUMBER_129 = 129
    val NUMBER_130 = 130
    val NUMBER_131 = 131
    val NUMBER_132 = 132
    val NUMBER_133 = 133
    val NUMBER_134 = 134
    val NUMBER_135 = 135
    val NUMBER_136 = 136
    val NUMBER_137 = 137
    val NUMBER_138 = 138
    val NUMBER_139 = 139
    val NUMBER_140 = 140
    val NUMBER_141 = 141
    val NUMBER_142 = 142
    val NUMBER_143 = 143
    val NUMBER_144 = 144
    val NUMBER_145 = 145
    val NUMBER_146 = 146
    val NUMBER_147 = 147
    val NUMBER_148 = 148
    val NUMBER_149 = 149
    val NUMBER_150 = 150
    val NUMBER_151 = 151
    val NUMBER_152 = 152
    val NUMBER_153 = 153
    /**
     * From here through NUMBER_250 the type is written out as Int. That matches what Kotlin infers
     * for the entries above that have no type, so readers mix the two groups freely: NUMBER_153 +
     * NUMBER_154 is the Int 307.
     */
    val NUMBER_154: Int = 154
    val NUMBER_155: Int = 155
    val NUMBER_156: Int = 156
    val NUMBER_157: Int = 157
    val NUMBER_158: Int = 158
    val NUMBER_159: Int = 159
    val NUMBER_160: Int = 160
    val NUMBER_161: Int = 161
    val NUMBER_162: Int = 162
    val NUMBER_163: Int = 163
    val NUMBER_164: Int = 164
    val NUMBER_165: Int = 165
    val NUMBER_166: Int = 166
    val NUMBER_167: Int = 167
    val NUMBER_168: Int = 168
    val NUMBER_169: Int = 169
    val NUMBER_170: Int = 170
    val NUMBER_171: Int = 171
    val NUMBER_172: Int = 172
    val NUMBER_173: Int = 173
    val NUMBER_174: Int = 174
    val NUMBER_175: Int = 175
    val NUMBER_176: Int = 176
    val NUMBER_177: Int = 177
    val NUMBER_178: Int = 178
    val NUMBER_179: Int = 179
    val NUMBER_180: Int = 180
    val NUMBER_181: Int = 181
    val NUMBER_182: Int = 182
    val NUMBER_183: Int = 183
    val NUMBER_184: Int = 184
    val NUMBER_185: Int = 185
    val NUMBER_186: Int = 186
    val NUMBER_187: Int = 187
    val NUMBER_188: Int = 188
    val NUMBER_189: Int = 189
    val NUMBER_190: Int = 190
    val NUMBER_191: Int = 191
    val NUMBER_192: Int = 192
    val NUMBER_193: Int = 193
    val NUMBER_194: Int = 194
    val NUMBER_195: Int = 195
    val NUMBER_196: Int = 196
    val NUMBER_197: Int = 197
    val NUMBER_198: Int = 198
    val NUMBER_199: Int = 199
    val NUMBER_200: Int = 200
    val NUMBER_201: Int = 201
    val NUMBER_202: Int = 202
    val NUMBER_203: Int = 203
    val NUMBER_204: Int = 204
    val NUMBER_205: Int = 205
    val NUMBER_206: Int = 206
    val NUMBER_207: Int = 207
    val NUMBER_208: Int = 208
    val NUMBER_209: Int = 209
    val NUMBER_210: Int = 210
    val NUMBER_211: Int = 211
    val NUMBER_212: Int = 212
    val NUMBER_213: Int = 213
    val NUMBER_214: Int = 214
    val NUMBER_215: Int = 215
    val NUMBER_216: Int = 216
    val NUMBER_217: Int = 217
    val NUMBER_218: Int = 218
    val NUMBER_219: Int = 219
    val NUMBER_220: Int = 220
    val NUMBER_221: Int = 221
    val NUMBER_222: Int = 222
    val NUMBER_223: Int = 223
    val NUMBER_224: Int = 224
    val NUMBER_225: Int = 225
    val NUMBER_226: Int = 226
    val NUMBER_227: Int = 227
    val NUMBER_228: Int = 228
    val NUMBER_229: Int = 229
    val NUMBER_230: Int = 230
    val NUMBER_231: Int = 231
    val NUMBER_232: Int = 232
    val NUMBER_233: Int = 233
    val NUMBER_234: Int = 234
    val NUMBER_235: Int = 235
    val NUMBER_236: Int = 236
    val NUMBER_237: Int = 237
    val NUMBER_238: Int = 238
    val NUMBER_239: Int = 239
    val NUMBER_240: Int = 240
    val NUMBER_241: Int = 241
    val NUMBER_242: Int = 242
    val NUMBER_243: Int = 243
    val NUMBER_244: Int = 244
    val NUMBER_245: Int = 245
    val NUMBER_246: Int = 246
    val NUMBER_247: Int = 247
    val NUMBER_248: Int = 248
    val NUMBER_249: Int = 249
    /**
     * NUMBER_250 is the highest number in the public val run; the numbers from 251 onward are
     * private, so outside code naming NUMBER_251 does not compile. Products of these Ints are
     * exact only up to 2147483647: NUMBER_250 * NUMBER_250 * NUMBER_250 is 15625000, but one more
     * factor of NUMBER_250 makes 3906250000, which wraps silently to -388717296. Converting one
     * factor with toLong() keeps the exact value.
     */
    val NUMBER_250: Int = 250

    /**
     * This file holds one section of the NumberConstant object. It declares the
     * backing values for NUMBER_502 through NUMBER_654 and provides getters for
     * NUMBER_502 through NUMBER_752. The values for NUMBER_655 and higher are
     * declared in other sections.
     */
    /**
     * Every backing field here is a private var of type Int that holds the number in its name.
     * Because it is private, only code inside NumberConstant can assign it. Callers outside the object can read
     * it only through the matching getNUMBER_ function.
     */
    private var NUMBER_502 = 502
    /**
     * Kotlin callers write NumberConstant.getNUMBER_502(), a function call, because the field it
     * returns is private and no public property carries that name. Java callers write
     * NumberConstant.INSTANCE.getNUMBER_502(), the same shape Java uses for the public properties
     * such as NUMBER_1, so from Java the two styles look alike.
     */
    fun getNUMBER_502(): Int {
        return NUMBER_502
    }

    private var NUMBER_503 = 503
    fun getNUMBER_503(): Int {
        return NUMBER_503
    }

    private var NUMBER_504 = 504
    fun getNUMBER_504(): Int {
        return NUMBER_504
    }

    private var NUMBER_505 = 505
    fun getNUMBER_505(): Int {
        return NUMBER_505
    }

    private var NUMBER_506 = 506
    fun getNUMBER_506(): Int {
        return NUMBER_506
    }

    private var NUMBER_507 = 507
    fun getNUMBER_507(): Int {
        return NUMBER_507
    }

    private var NUMBER_508 = 508
    fun getNUMBER_508(): Int {
        return NUMBER_508
    }

    private var NUMBER_509 = 509
    fun getNUMBER_509(): Int {
        return NUMBER_509
    }

    private var NUMBER_510 = 510
    fun getNUMBER_510(): Int {
        return NUMBER_510
    }

    private var NUMBER_511 = 511
    fun getNUMBER_511(): Int {
        return NUMBER_511
    }

    private var NUMBER_512 = 512
    /**
     * A getter's result is an Int like the public vals, so results combine directly with them and
     * with each other: getNUMBER_512() / NUMBER_2 is 256, and getNUMBER_512() - getNUMBER_502() is
     * 10.
     */
    fun getNUMBER_512(): Int {
        return NUMBER_512
    }

    private var NUMBER_513 = 513
    fun getNUMBER_513(): Int {
        return NUMBER_513
    }

    private var NUMBER_514 = 514
    fun getNUMBER_514(): Int {
        return NUMBER_514
    }

    private var NUMBER_515 = 515
    fun getNUMBER_515(): Int {
        return NUMBER_515
    }

    private var NUMBER_516 = 516
    fun getNUMBER_516(): Int {
        return NUMBER_516
    }

    private var NUMBER_517 = 517
    fun getNUMBER_517(): Int {
        return NUMBER_517
    }

    private var NUMBER_518 = 518
    fun getNUMBER_518(): Int {
        return NUMBER_518
    }

    private var NUMBER_519 = 519
    fun getNUMBER_519(): Int {
        return NUMBER_519
    }

    private var NUMBER_520 = 520
    fun getNUMBER_520(): Int {
        return NUMBER_520
    }

    private var NUMBER_521 = 521
    fun getNUMBER_521(): Int {
        return NUMBER_521
    }

    private var NUMBER_522 = 522
    fun getNUMBER_522(): Int {
        return NUMBER_522
    }

    private var NUMBER_523 = 523
    fun getNUMBER_523(): Int {
        return NUMBER_523
    }

    private var NUMBER_524 = 524
    fun getNUMBER_524(): Int {
        return NUMBER_524
    }

    private var NUMBER_525 = 525
    fun getNUMBER_525(): Int {
        return NUMBER_525
    }

    private var NUMBER_526 = 526
    fun getNUMBER_526(): Int {
        return NUMBER_526
    }

    private var NUMBER_527 = 527
    fun getNUMBER_527(): Int {
        return NUMBER_527
    }

    private var NUMBER_528 = 528
    fun getNUMBER_528(): Int {
        return NUMBER_528
    }

    private var NUMBER_529 = 529
    fun getNUMBER_529(): Int {
        return NUMBER_529
    }

    private var NUMBER_530 = 530
    fun getNUMBER_530(): Int {
        return NUMBER_530
    }

    private var NUMBER_531 = 531
    fun getNUMBER_531(): Int {
        return NUMBER_531
    }

    private var NUMBER_532 = 532
    fun getNUMBER_532(): Int {
        return NUMBER_532
    }

    private var NUMBER_533 = 533
    fun getNUMBER_533(): Int {
        return NUMBER_533
    }

    private var NUMBER_534 = 534
    fun getNUMBER_534(): Int {
        return NUMBER_534
    }

    private var NUMBER_535 = 535
    fun getNUMBER_535(): Int {
        return NUMBER_535
    }

    private var NUMBER_536 = 536
    fun getNUMBER_536(): Int {
        return NUMBER_536
    }

    private var NUMBER_537 = 537
    fun getNUMBER_537(): Int {
        return NUMBER_537
    }

    private var NUMBER_538 = 538
    fun getNUMBER_538(): Int {
        return NUMBER_538
    }

    private var NUMBER_539 = 539
    fun getNUMBER_539(): Int {
        return NUMBER_539
    }

    private var NUMBER_540 = 540
    fun getNUMBER_540(): Int {
        return NUMBER_540
    }

    private var NUMBER_541 = 541
    fun getNUMBER_541(): Int {
        return NUMBER_541
    }

    private var NUMBER_542 = 542
    fun getNUMBER_542(): Int {
        return NUMBER_542
    }

    private var NUMBER_543 = 543
    fun getNUMBER_543(): Int {
        return NUMBER_543
    }

    private var NUMBER_544 = 544
    fun getNUMBER_544(): Int {
        return NUMBER_544
    }

    private var NUMBER_545 = 545
    fun getNUMBER_545(): Int {
        return NUMBER_545
    }

    private var NUMBER_546 = 546
    fun getNUMBER_546(): Int {
        return NUMBER_546
    }

    private var NUMBER_547 = 547
    fun getNUMBER_547(): Int {
        return NUMBER_547
    }

    private var NUMBER_548 = 548
    fun getNUMBER_548(): Int {
        return NUMBER_548
    }

    private var NUMBER_549 = 549
    fun getNUMBER_549(): Int {
        return NUMBER_549
    }

    private var NUMBER_550 = 550
    /**
     * The getter reads the field on every call rather than returning a value captured earlier, so
     * it reports whatever NUMBER_550 holds at that moment. No member of the object assigns that
     * field, so every call returns 550, and a caller may keep the result in a local variable
     * without it going stale.
     */
    fun getNUMBER_550(): Int {
        return NUMBER_550
    }

    private var NUMBER_551 = 551
    fun getNUMBER_551(): Int {
        return NUMBER_551
    }

    private var NUMBER_552 = 552
    fun getNUMBER_552(): Int {
        return NUMBER_552
    }

    private var NUMBER_553 = 553
    fun getNUMBER_553(): Int {
        return NUMBER_553
    }

    private var NUMBER_554 = 554
    fun getNUMBER_554(): Int {
        return NUMBER_554
    }

    private var NUMBER_555 = 555
    fun getNUMBER_555(): Int {
        return NUMBER_555
    }

    private var NUMBER_556 = 556
    fun getNUMBER_556(): Int {
        return NUMBER_556
    }

    private var NUMBER_557 = 557
    fun getNUMBER_557(): Int {
        return NUMBER_557
    }

    private var NUMBER_558 = 558
    fun getNUMBER_558(): Int {
        return NUMBER_558
    }

    private var NUMBER_559 = 559
    fun getNUMBER_559(): Int {
        return NUMBER_559
    }

    private var NUMBER_560 = 560
    fun getNUMBER_560(): Int {
        return NUMBER_560
    }

    private var NUMBER_561 = 561
    fun getNUMBER_561(): Int {
        return NUMBER_561
    }

    private var NUMBER_562 = 562
    fun getNUMBER_562(): Int {
        return NUMBER_562
    }

    private var NUMBER_563 = 563
    fun getNUMBER_563(): Int {
        return NUMBER_563
    }

    private var NUMBER_564 = 564
    fun getNUMBER_564(): Int {
        return NUMBER_564
    }

    private var NUMBER_565 = 565
    fun getNUMBER_565(): Int {
        return NUMBER_565
    }

    private var NUMBER_566 = 566
    fun getNUMBER_566(): Int {
        return NUMBER_566
    }

    private var NUMBER_567 = 567
    fun getNUMBER_567(): Int {
        return NUMBER_567
    }

    private var NUMBER_568 = 568
    fun getNUMBER_568(): Int {
        return NUMBER_568
    }

    private var NUMBER_569 = 569
    fun getNUMBER_569(): Int {
        return NUMBER_569
    }

    private var NUMBER_570 = 570
    fun getNUMBER_570(): Int {
        return NUMBER_570
    }

    private var NUMBER_571 = 571
    fun getNUMBER_571(): Int {
        return NUMBER_571
    }

    private var NUMBER_572 = 572
    fun getNUMBER_572(): Int {
        return NUMBER_572
    }

    private var NUMBER_573 = 573
    fun getNUMBER_573(): Int {
        return NUMBER_573
    }

    private var NUMBER_574 = 574
    fun getNUMBER_574(): Int {
        return NUMBER_574
    }

    private var NUMBER_575 = 575
    fun getNUMBER_575(): Int {
        return NUMBER_575
    }

    private var NUMBER_576 = 576
    fun getNUMBER_576(): Int {
        return NUMBER_576
    }

    private var NUMBER_577 = 577
    fun getNUMBER_577(): Int {
        return NUMBER_577
    }

    private var NUMBER_578 = 578
    fun getNUMBER_578(): Int {
        return NUMBER_578
    }

    private var NUMBER_579 = 579
    fun getNUMBER_579(): Int {
        return NUMBER_579
    }

    private var NUMBER_580 = 580
    fun getNUMBER_580(): Int {
        return NUMBER_580
    }

    private var NUMBER_581 = 581
    fun getNUMBER_581(): Int {
        return NUMBER_581
    }

    private var NUMBER_582 = 582
    fun getNUMBER_582(): Int {
        return NUMBER_582
    }

    private var NUMBER_583 = 583
    fun getNUMBER_583(): Int {
        return NUMBER_583
    }

    private var NUMBER_584 = 584
    fun getNUMBER_584(): Int {
        return NUMBER_584
    }

    private var NUMBER_585 = 585
    fun getNUMBER_585(): Int {
        return NUMBER_585
    }

    private var NUMBER_586 = 586
    fun getNUMBER_586(): Int {
        return NUMBER_586
    }

    private var NUMBER_587 = 587
    fun getNUMBER_587(): Int {
        return NUMBER_587
    }

    private var NUMBER_588 = 588
    fun getNUMBER_588(): Int {
        return NUMBER_588
    }

    private var NUMBER_589 = 589
    fun getNUMBER_589(): Int {
        return NUMBER_589
    }

    private var NUMBER_590 = 590
    fun getNUMBER_590(): Int {
        return NUMBER_590
    }

    private var NUMBER_591 = 591
    fun getNUMBER_591(): Int {
        return NUMBER_591
    }

    private var NUMBER_592 = 592
    fun getNUMBER_592(): Int {
        return NUMBER_592
    }

    private var NUMBER_593 = 593
    fun getNUMBER_593(): Int {
        return NUMBER_593
    }

    private var NUMBER_594 = 594
    fun getNUMBER_594(): Int {
        return NUMBER_594
    }

    private var NUMBER_595 = 595
    fun getNUMBER_595(): Int {
        return NUMBER_595
    }

    private var NUMBER_596 = 596
    fun getNUMBER_596(): Int {
        return NUMBER_596
    }

    private var NUMBER_597 = 597
    fun getNUMBER_597(): Int {
        return NUMBER_597
    }

    private var NUMBER_598 = 598
    fun getNUMBER_598(): Int {
        return NUMBER_598
    }

    private var NUMBER_599 = 599
    fun getNUMBER_599(): Int {
        return NUMBER_599
    }

    private var NUMBER_600 = 600
    /**
     * Being a plain member function, the getter can be passed around as a bound reference,
     * NumberConstant::getNUMBER_600, whose type is () -> Int; invoking that reference returns 600,
     * just like a direct call.
     */
    fun getNUMBER_600(): Int {
        return NUMBER_600
    }

    private var NUMBER_601 = 601
    fun getNUMBER_601(): Int {
        return NUMBER_601
    }

    private var NUMBER_602 = 602
    fun getNUMBER_602(): Int {
        return NUMBER_602
    }

    private var NUMBER_603 = 603
    fun getNUMBER_603(): Int {
        return NUMBER_603
    }

    private var NUMBER_604 = 604
    fun getNUMBER_604(): Int {
        return NUMBER_604
    }

    private var NUMBER_605 = 605
    fun getNUMBER_605(): Int {
        return NUMBER_605
    }

    private var NUMBER_606 = 606
    fun getNUMBER_606(): Int {
        return NUMBER_606
    }

    private var NUMBER_607 = 607
    fun getNUMBER_607(): Int {
        return NUMBER_607
    }

    private var NUMBER_608 = 608
    fun getNUMBER_608(): Int {
        return NUMBER_608
    }

    private var NUMBER_609 = 609
    fun getNUMBER_609(): Int {
        return NUMBER_609
    }

    private var NUMBER_610 = 610
    fun getNUMBER_610(): Int {
        return NUMBER_610
    }

    private var NUMBER_611 = 611
    fun getNUMBER_611(): Int {
        return NUMBER_611
    }

    private var NUMBER_612 = 612
    fun getNUMBER_612(): Int {
        return NUMBER_612
    }

    private var NUMBER_613 = 613
    fun getNUMBER_613(): Int {
        return NUMBER_613
    }

    private var NUMBER_614 = 614
    fun getNUMBER_614(): Int {
        return NUMBER_614
    }

    private var NUMBER_615 = 615
    fun getNUMBER_615(): Int {
        return NUMBER_615
    }

    private var NUMBER_616 = 616
    fun getNUMBER_616(): Int {
        return NUMBER_616
    }

    private var NUMBER_617 = 617
    fun getNUMBER_617(): Int {
        return NUMBER_617
    }

    private var NUMBER_618 = 618
    fun getNUMBER_618(): Int {
        return NUMBER_618
    }

    private var NUMBER_619 = 619
    fun getNUMBER_619(): Int {
        return NUMBER_619
    }

    private var NUMBER_620 = 620
    fun getNUMBER_620(): Int {
        return NUMBER_620
    }

    private var NUMBER_621 = 621
    fun getNUMBER_621(): Int {
        return NUMBER_621
    }

    private var NUMBER_622 = 622
    fun getNUMBER_622(): Int {
        return NUMBER_622
    }

    private var NUMBER_623 = 623
    fun getNUMBER_623(): Int {
        return NUMBER_623
    }

    private var NUMBER_624 = 624
    fun getNUMBER_624(): Int {
        return NUMBER_624
    }

    private var NUMBER_625 = 625
    /**
     * Products of two getter results in this block stay well inside Int range: getNUMBER_625() *
     * getNUMBER_625() is 390625, and even the largest pair here, 654 × 654, is only 427716. Only
     * longer products of these values can reach the overflow seen with larger factors.
     */
    fun getNUMBER_625(): Int {
        return NUMBER_625
    }

    private var NUMBER_626 = 626
    fun getNUMBER_626(): Int {
        return NUMBER_626
    }

    private var NUMBER_627 = 627
    fun getNUMBER_627(): Int {
        return NUMBER_627
    }

    private var NUMBER_628 = 628
    fun getNUMBER_628(): Int {
        return NUMBER_628
    }

    private var NUMBER_629 = 629
    fun getNUMBER_629(): Int {
        return NUMBER_629
    }

    private var NUMBER_630 = 630
    fun getNUMBER_630(): Int {
        return NUMBER_630
    }

    private var NUMBER_631 = 631
    fun getNUMBER_631(): Int {
        return NUMBER_631
    }

    private var NUMBER_632 = 632
    fun getNUMBER_632(): Int {
        return NUMBER_632
    }

    private var NUMBER_633 = 633
    fun getNUMBER_633(): Int {
        return NUMBER_633
    }

    private var NUMBER_634 = 634
    fun getNUMBER_634(): Int {
        return NUMBER_634
    }

    private var NUMBER_635 = 635
    fun getNUMBER_635(): Int {
        return NUMBER_635
    }

    private var NUMBER_636 = 636
    fun getNUMBER_636(): Int {
        return NUMBER_636
    }

    private var NUMBER_637 = 637
    fun getNUMBER_637(): Int {
        return NUMBER_637
    }

    private var NUMBER_638 = 638
    fun getNUMBER_638(): Int {
        return NUMBER_638
    }

    private var NUMBER_639 = 639
    fun getNUMBER_639(): Int {
        return NUMBER_639
    }

    private var NUMBER_640 = 640
    fun getNUMBER_640(): Int {
        return NUMBER_640
    }

    private var NUMBER_641 = 641
    fun getNUMBER_641(): Int {
        return NUMBER_641
    }

    private var NUMBER_642 = 642
    fun getNUMBER_642(): Int {
        return NUMBER_642
    }

    private var NUMBER_643 = 643
    fun getNUMBER_643(): Int {
        return NUMBER_643
    }

    private var NUMBER_644 = 644
    fun getNUMBER_644(): Int {
        return NUMBER_644
    }

    private var NUMBER_645 = 645
    fun getNUMBER_645(): Int {
        return NUMBER_645
    }

    private var NUMBER_646 = 646
    fun getNUMBER_646(): Int {
        return NUMBER_646
    }

    private var NUMBER_647 = 647
    fun getNUMBER_647(): Int {
        return NUMBER_647
    }

    private var NUMBER_648 = 648
    fun getNUMBER_648(): Int {
        return NUMBER_648
    }

    private var NUMBER_649 = 649
    fun getNUMBER_649(): Int {
        return NUMBER_649
    }

    private var NUMBER_650 = 650
    fun getNUMBER_650(): Int {
        return NUMBER_650
    }

    private var NUMBER_651 = 651
    fun getNUMBER_651(): Int {
        return NUMBER_651
    }

    private var NUMBER_652 = 652
    fun getNUMBER_652(): Int {
        return NUMBER_652
    }

    private var NUMBER_653 = 653
    fun getNUMBER_653(): Int {
        return NUMBER_653
    }

    private var NUMBER_654 = 654
    /**
     * Last field-and-getter pair kept side by side. From the next function on, each getter returns
     * a private field declared elsewhere in the object, either in the var run near the top or in
     * the val block in the lower part.
     */
    fun getNUMBER_654(): Int {
        return NUMBER_654
    }

    /**
     * Returns the private var NUMBER_655 declared just after NUMBER_501 near the top. A function
     * body can name a property declared anywhere in the same object, earlier or later, and since a
     * getter runs only once the object has finished initializing, the position of the declaration
     * never changes the 655 returned.
     */
    fun getNUMBER_655(): Int {
        return NUMBER_655
    }

    fun getNUMBER_656(): Int {
        return NUMBER_656
    }

    fun getNUMBER_657(): Int {
        return NUMBER_657
    }

    fun getNUMBER_658(): Int {
        return NUMBER_658
    }

    fun getNUMBER_659(): Int {
        return NUMBER_659
    }

    fun getNUMBER_660(): Int {
        return NUMBER_660
    }

    fun getNUMBER_661(): Int {
        return NUMBER_661
    }

    fun getNUMBER_662(): Int {
        return NUMBER_662
    }

    fun getNUMBER_663(): Int {
        return NUMBER_663
    }

    fun getNUMBER_664(): Int {
        return NUMBER_664
    }

    fun getNUMBER_665(): Int {
        return NUMBER_665
    }

    fun getNUMBER_666(): Int {
        return NUMBER_666
    }

    fun getNUMBER_667(): Int {
        return NUMBER_667
    }

    fun getNUMBER_668(): Int {
        return NUMBER_668
    }

    fun getNUMBER_669(): Int {
        return NUMBER_669
    }

    fun getNUMBER_670(): Int {
        return NUMBER_670
    }

    fun getNUMBER_671(): Int {
        return NUMBER_671
    }

    fun getNUMBER_672(): Int {
        return NUMBER_672
    }

    fun getNUMBER_673(): Int {
        return NUMBER_673
    }

    fun getNUMBER_674(): Int {
        return NUMBER_674
    }

    fun getNUMBER_675(): Int {
        return NUMBER_675
    }

    fun getNUMBER_676(): Int {
        return NUMBER_676
    }

    fun getNUMBER_677(): Int {
        return NUMBER_677
    }

    fun getNUMBER_678(): Int {
        return NUMBER_678
    }

    fun getNUMBER_679(): Int {
        return NUMBER_679
    }

    fun getNUMBER_680(): Int {
        return NUMBER_680
    }

    fun getNUMBER_681(): Int {
        return NUMBER_681
    }

    fun getNUMBER_682(): Int {
        return NUMBER_682
    }

    fun getNUMBER_683(): Int {
        return NUMBER_683
    }

    fun getNUMBER_684(): Int {
        return NUMBER_684
    }

    fun getNUMBER_685(): Int {
        return NUMBER_685
    }

    fun getNUMBER_686(): Int {
        return NUMBER_686
    }

    fun getNUMBER_687(): Int {
        return NUMBER_687
    }

    fun getNUMBER_688(): Int {
        return NUMBER_688
    }

    fun getNUMBER_689(): Int {
        return NUMBER_689
    }

    fun getNUMBER_690(): Int {
        return NUMBER_690
    }

    fun getNUMBER_691(): Int {
        return NUMBER_691
    }

    fun getNUMBER_692(): Int {
        return NUMBER_692
    }

    fun getNUMBER_693(): Int {
        return NUMBER_693
    }

    fun getNUMBER_694(): Int {
        return NUMBER_694
    }

    fun getNUMBER_695(): Int {
        return NUMBER_695
    }

    fun getNUMBER_696(): Int {
        return NUMBER_696
    }

    fun getNUMBER_697(): Int {
        return NUMBER_697
    }

    fun getNUMBER_698(): Int {
        return NUMBER_698
    }

    fun getNUMBER_699(): Int {
        return NUMBER_699
    }

    fun getNUMBER_700(): Int {
        return NUMBER_700
    }

    fun getNUMBER_701(): Int {
        return NUMBER_701
    }

    fun getNUMBER_702(): Int {
        return NUMBER_702
    }

    fun getNUMBER_703(): Int {
        return NUMBER_703
    }

    fun getNUMBER_704(): Int {
        return NUMBER_704
    }

    fun getNUMBER_705(): Int {
        return NUMBER_705
    }

    fun getNUMBER_706(): Int {
        return NUMBER_706
    }

    fun getNUMBER_707(): Int {
        return NUMBER_707
    }

    fun getNUMBER_708(): Int {
        return NUMBER_708
    }

    fun getNUMBER_709(): Int {
        return NUMBER_709
    }

    fun getNUMBER_710(): Int {
        return NUMBER_710
    }

    /**
     * getNUMBER_711 is the last getter backed by a var; its field, NUMBER_711, ends the private
     * var run near the top of the object.
     */
    fun getNUMBER_711(): Int {
        return NUMBER_711
    }

    /**
     * From here to getNUMBER_752 each getter returns a private val declared after the public 753
     * to 905 properties. A val cannot be reassigned even from inside the object, so these getters
     * are fixed at their numbers. The var-backed getters above would instead follow any assignment
     * made inside the object.
     */
    fun getNUMBER_712(): Int {
        return NUMBER_712
    }

    fun getNUMBER_713(): Int {
        return NUMBER_713
    }

    fun getNUMBER_714(): Int {
        return NUMBER_714
    }

    fun getNUMBER_715(): Int {
        return NUMBER_715
    }

    fun getNUMBER_716(): Int {
        return NUMBER_716
    }

    fun getNUMBER_717(): Int {
        return NUMBER_717
    }

    fun getNUMBER_718(): Int {
        return NUMBER_718
    }

    fun getNUMBER_719(): Int {
        return NUMBER_719
    }

    fun getNUMBER_720(): Int {
        return NUMBER_720
    }

    fun getNUMBER_721(): Int {
        return NUMBER_721
    }

    fun getNUMBER_722(): Int {
        return NUMBER_722
    }

    fun getNUMBER_723(): Int {
        return NUMBER_723
    }

    fun getNUMBER_724(): Int {
        return NUMBER_724
    }

    fun getNUMBER_725(): Int {
        return NUMBER_725
    }

    fun getNUMBER_726(): Int {
        return NUMBER_726
    }

    fun getNUMBER_727(): Int {
        return NUMBER_727
    }

    fun getNUMBER_728(): Int {
        return NUMBER_728
    }

    fun getNUMBER_729(): Int {
        return NUMBER_729
    }

    fun getNUMBER_730(): Int {
        return NUMBER_730
    }

    fun getNUMBER_731(): Int {
        return NUMBER_731
    }

    fun getNUMBER_732(): Int {
        return NUMBER_732
    }

    fun getNUMBER_733(): Int {
        return NUMBER_733
    }

    fun getNUMBER_734(): Int {
        return NUMBER_734
    }

    fun getNUMBER_735(): Int {
        return NUMBER_735
    }

    fun getNUMBER_736(): Int {
        return NUMBER_736
    }

    fun getNUMBER_737(): Int {
        return NUMBER_737
    }

    fun getNUMBER_738(): Int {
        return NUMBER_738
    }

    fun getNUMBER_739(): Int {
        return NUMBER_739
    }

    fun getNUMBER_740(): Int {
        return NUMBER_740
    }

    fun getNUMBER_741(): Int {
        return NUMBER_741
    }

    fun getNUMBER_742(): Int {
        return NUMBER_742
    }

    fun getNUMBER_743(): Int {
        return NUMBER_743
    }

    fun getNUMBER_744(): Int {
        return NUMBER_744
    }

    fun getNUMBER_745(): Int {
        return NUMBER_745
    }

    fun getNUMBER_746(): Int {
        return NUMBER_746
    }

    fun getNUMBER_747(): Int {
        return NUMBER_747
    }

    fun getNUMBER_748(): Int {
        return NUMBER_748
    }

    fun getNUMBER_749(): Int {
        return NUMBER_749
    }

    fun getNUMBER_750(): Int {
        return NUMBER_750
    }

    fun getNUMBER_751(): Int {
        return NUMBER_751
    }

    /**
     * Last getter. The numbers 753 to 905 are exposed as properties instead, so Kotlin code reads
     * NumberConstant.NUMBER_753 and cannot call getNUMBER_753() by that name. Java code calls
     * NumberConstant.INSTANCE.getNUMBER_753() for the properties and the functions alike.
     */
    fun getNUMBER_752(): Int {
        return NUMBER_752
    }

    /**
     * Every property here is a var with a private setter, so only code inside this object can change
     * it. The object holds no such code, so each one reads the number its name carries.
     */
    /**
     * The names run in one unbroken sequence from 753 to 905, which is 153 properties. Any new
     * entry has to keep both the private setter and its own number as the initial value, or it
     * will behave differently from the rest.
     */
    var NUMBER_753 = 753
        private set
    var NUMBER_754 = 754
        private set
    var NUMBER_755 = 755
        private set
    var NUMBER_756 = 756
        private set
    var NUMBER_757 = 757
        private set
    var NUMBER_758 = 758
        private set
    var NUMBER_759 = 759
        private set
    var NUMBER_760 = 760
        private set
    var NUMBER_761 = 761
        private set
    var NUMBER_762 = 762
        private set
    var NUMBER_763 = 763
        private set
    var NUMBER_764 = 764
        private set
    var NUMBER_765 = 765
        private set
    var NUMBER_766 = 766
        private set
    var NUMBER_767 = 767
        private set
    var NUMBER_768 = 768
        private set
    var NUMBER_769 = 769
        private set
    var NUMBER_770 = 770
        private set
    var NUMBER_771 = 771
        private set
    var NUMBER_772 = 772
        private set
    var NUMBER_773 = 773
        private set
    var NUMBER_774 = 774
        private set
    var NUMBER_775 = 775
        private set
    var NUMBER_776 = 776
        private set
    /**
     * Java callers get getNUMBER_777() for this property but no setter they can call, because the
     * setter is private. Kotlin code outside the object that writes NumberConstant.NUMBER_777 = 0
     * is rejected at compile time for the same reason.
     */
    var NUMBER_777 = 777
        private set
    var NUMBER_778 = 778
        private set
    var NUMBER_779 = 779
        private set
    var NUMBER_780 = 780
        private set
    var NUMBER_781 = 781
        private set
    var NUMBER_782 = 782
        private set
    var NUMBER_783 = 783
        private set
    var NUMBER_784 = 784
        private set
    var NUMBER_785 = 785
        private set
    var NUMBER_786 = 786
        private set
    var NUMBER_787 = 787
        private set
    var NUMBER_788 = 788
        private set
    var NUMBER_789 = 789
        private set
    var NUMBER_790 = 790
        private set
    var NUMBER_791 = 791
        private set
    var NUMBER_792 = 792
        private set
    var NUMBER_793 = 793
        private set
    var NUMBER_794 = 794
        private set
    var NUMBER_795 = 795
        private set
    var NUMBER_796 = 796
        private set
    var NUMBER_797 = 797
        private set
    var NUMBER_798 = 798
        private set
    var NUMBER_799 = 799
        private set
    var NUMBER_800 = 800
        private set
    var NUMBER_801 = 801
        private set
    var NUMBER_802 = 802
        private set
    var NUMBER_803 = 803
        private set
    var NUMBER_804 = 804
        private set
    var NUMBER_805 = 805
        private set
    var NUMBER_806 = 806
        private set
    var NUMBER_807 = 807
        private set
    var NUMBER_808 = 808
        private set
    var NUMBER_809 = 809
        private set
    var NUMBER_810 = 810
        private set
    var NUMBER_811 = 811
        private set
    var NUMBER_812 = 812
        private set
    var NUMBER_813 = 813
        private set
    var NUMBER_814 = 814
        private set
    var NUMBER_815 = 815
        private set
    var NUMBER_816 = 816
        private set
    var NUMBER_817 = 817
        private set
    var NUMBER_818 = 818
        private set
    var NUMBER_819 = 819
        private set
    var NUMBER_820 = 820
        private set
    var NUMBER_821 = 821
        private set
    var NUMBER_822 = 822
        private set
    var NUMBER_823 = 823
        private set
    var NUMBER_824 = 824
        private set
    var NUMBER_825 = 825
        private set
    var NUMBER_826 = 826
        private set
    /**
     * Since no member of the object assigns these properties, a reader may copy NUMBER_827 into a
     * local variable or a field of its own and never see it go stale. Any read, at any time after
     * initialization, gives 827.
     */
    var NUMBER_827 = 827
        private set
    var NUMBER_828 = 828
        private set
    var NUMBER_829 = 829
        private set
    var NUMBER_830 = 830
        private set
    var NUMBER_831 = 831
        private set
    var NUMBER_832 = 832
        private set
    var NUMBER_833 = 833
        private set
    var NUMBER_834 = 834
        private set
    var NUMBER_835 = 835
        private set
    var NUMBER_836 = 836
        private set
    var NUMBER_837 = 837
        private set
    var NUMBER_838 = 838
        private set
    var NUMBER_839 = 839
        private set
    var NUMBER_840 = 840
        private set
    var NUMBER_841 = 841
        private set
    var NUMBER_842 = 842
        private set
    var NUMBER_843 = 843
        private set
    var NUMBER_844 = 844
        private set
    var NUMBER_845 = 845
        private set
    var NUMBER_846 = 846
        private set
    var NUMBER_847 = 847
        private set
    var NUMBER_848 = 848
        private set
    var NUMBER_849 = 849
        private set
    var NUMBER_850 = 850
        private set
    var NUMBER_851 = 851
        private set
    var NUMBER_852 = 852
        private set
    var NUMBER_853 = 853
        private set
    var NUMBER_854 = 854
        private set
    var NUMBER_855 = 855
        private set
    var NUMBER_856 = 856
        private set
    var NUMBER_857 = 857
        private set
    var NUMBER_858 = 858
        private set
    var NUMBER_859 = 859
        private set
    var NUMBER_860 = 860
        private set
    var NUMBER_861 = 861
        private set
    var NUMBER_862 = 862
        private set
    var NUMBER_863 = 863
        private set
    var NUMBER_864 = 864
        private set
    var NUMBER_865 = 865
        private set
    var NUMBER_866 = 866
        private set
    var NUMBER_867 = 867
        private set
    var NUMBER_868 = 868
        private set
    var NUMBER_869 = 869
        private set
    var NUMBER_870 = 870
        private set
    var NUMBER_871 = 871
        private set
    var NUMBER_872 = 872
        private set
    var NUMBER_873 = 873
        private set
    var NUMBER_874 = 874
        private set
    var NUMBER_875 = 875
        private set
    var NUMBER_876 = 876
        private set
    var NUMBER_877 = 877
        private set
    var NUMBER_878 = 878
        private set
    var NUMBER_879 = 879
        private set
    var NUMBER_880 = 880
        private set
    var NUMBER_881 = 881
        private set
    var NUMBER_882 = 882
        private set
    var NUMBER_883 = 883
        private set
    var NUMBER_884 = 884
        private set
    var NUMBER_885 = 885
        private set
    var NUMBER_886 = 886
        private set
    var NUMBER_887 = 887
        private set
    var NUMBER_888 = 888
        private set
    var NUMBER_889 = 889
        private set
    var NUMBER_890 = 890
        private set
    var NUMBER_891 = 891
        private set
    var NUMBER_892 = 892
        private set
    var NUMBER_893 = 893
        private set
    var NUMBER_894 = 894
        private set
    var NUMBER_895 = 895
        private set
    var NUMBER_896 = 896
        private set
    var NUMBER_897 = 897
        private set
    var NUMBER_898 = 898
        private set
    var NUMBER_899 = 899
        private set
    /**
     * Integer division applies here too: NUMBER_900 / NUMBER_7 is 128, with NUMBER_900 % NUMBER_7
     * equal to 4, since 7 × 128 = 896. Dividing by the Long NUMBER_1000 instead gives 0L, because
     * Long division also drops the fraction.
     */
    var NUMBER_900 = 900
        private set
    var NUMBER_901 = 901
        private set
    var NUMBER_902 = 902
        private set
    /**
     * An entry's value is the number in its name. So comparing two entries, such as
     * NUMBER_903 == NUMBER_904, is false.
     */
    var NUMBER_903 = 903
        private set
    var NUMBER_904 = 904
        private set
    /**
     * NUMBER_905 closes the public var run. The numbers that follow, 906 to 999, are private vals
     * declared after the private 712 to 752 block, so outside code cannot name them.
     */
    var NUMBER_905 = 905
        private set

    /**
     * Each NUMBER_n holds exactly n, as an Int but for NUMBER_1000. Keep every name and value matched,
     * because a reader takes the value from the name. All of them but NUMBER_1000 and NUMBER_50000 are
     * private, so only code inside this object can read them.
     */
    private val NUMBER_712 = 712
    private val NUMBER_713 = 713
    private val NUMBER_714 = 714
    private val NUMBER_715 = 715
    private val NUMBER_716 = 716
    private val NUMBER_717 = 717
    private val NUMBER_718 = 718
    private val NUMBER_719 = 719
    private val NUMBER_720 = 720
    /**
     * These private vals are what getNUMBER_712 through getNUMBER_752 return. The blank lines that
     * split this block into groups carry no meaning to Kotlin, and because every initializer is a
     * literal, no value depends on where in the object it is declared.
     */
    private val NUMBER_721 = 721

    private val NUMBER_722 = 722
    private val NUMBER_723 = 723
    private val NUMBER_724 = 724
    private val NUMBER_725 = 725

    private val NUMBER_726 = 726
    private val NUMBER_727 = 727
    private val NUMBER_728 = 728
    private val NUMBER_729 = 729

    private val NUMBER_730 = 730


    private val NUMBER_731 = 731
    private val NUMBER_732 = 732
    private val NUMBER_733 = 733


    private val NUMBER_734 = 734
    private val NUMBER_735 = 735
    private val NUMBER_736 = 736
    private val NUMBER_737 = 737
    private val NUMBER_738 = 738
    private val NUMBER_739 = 739
    private val NUMBER_740 = 740
    private val NUMBER_741 = 741

    private val NUMBER_742 = 742


    private val NUMBER_743 = 743
    private val NUMBER_744 = 744
    private val NUMBER_745 = 745
    private val NUMBER_746 = 746
    private val NUMBER_747 = 747
    private val NUMBER_748 = 748
    private val NUMBER_749 = 749
    private val NUMBER_750 = 750
    private val NUMBER_751 = 751
    /**
     * NUMBER_752 is the last value that a getter returns; getNUMBER_752 reads it even though the
     * function is declared well above this field.
     */
    private val NUMBER_752 = 752



































































    /**
     * Picks up at 906, the first number after the public var run. Taken with the runs above, every
     * number from 1 to 999 is declared once in this object, and NUMBER_1000 follows. Two
     * declarations with the same name would not compile, while a missing number would compile and
     * leave a gap that nothing reports.
     */
    private val NUMBER_906 = 906


    private val NUMBER_907 = 907
    private val NUMBER_908 = 908

    private val NUMBER_909 = 909

    private val NUMBER_910 = 910


    private val NUMBER_911 = 911

    private val NUMBER_912 = 912

    private val NUMBER_913 = 913

    private val NUMBER_914 = 914

    private val NUMBER_915 = 915

    private val NUMBER_916 = 916
    private val NUMBER_917 = 917

    private val NUMBER_918 = 918

    private val NUMBER_919 = 919

    private val NUMBER_920 = 920

    private val NUMBER_921 = 921

    private val NUMBER_922 = 922

    private val NUMBER_923 = 923

    private val NUMBER_924 = 924
    private val NUMBER_925 = 925
    private val NUMBER_926 = 926

    private val NUMBER_927 = 927

    private val NUMBER_928 = 928
    private val NUMBER_929 = 929

    private val NUMBER_930 = 930

    private val NUMBER_931 = 931

    private val NUMBER_932 = 932

    /**
     * Like the rest of the object's properties, these are initialized in declaration order, after
     * the public vars above. Because each initializer is a literal and none reads another field,
     * that order cannot change any value.
     */
    private val NUMBER_933 = 933
    private val NUMBER_934 = 934
    private val NUMBER_935 = 935
    private val NUMBER_936 = 936
    private val NUMBER_937 = 937

    private val NUMBER_938 = 938
    private val NUMBER_939 = 939
    private val NUMBER_940 = 940
    private val NUMBER_941 = 941

    private val NUMBER_942 = 942


    private val NUMBER_943 = 943
    private val NUMBER_944 = 944

    private val NUMBER_945 = 945

    private val NUMBER_946 = 946

    private val NUMBER_947 = 947


    private val NUMBER_948 = 948

    private val NUMBER_949 = 949

    private val NUMBER_950 = 950

    private val NUMBER_951 = 951

    private val NUMBER_952 = 952

    private val NUMBER_953 = 953

    private val NUMBER_954 = 954

    private val NUMBER_955 = 955

    private val NUMBER_956 = 956

    private val NUMBER_957 = 957

    private val NUMBER_958 = 958

    private val NUMBER_959 = 959

    private val NUMBER_960 = 960

    private val NUMBER_961 = 961


    private val NUMBER_962 = 962

    private val NUMBER_963 = 963
    private val NUMBER_964 = 964
    private val NUMBER_965 = 965
    private val NUMBER_966 = 966


    private val NUMBER_967 = 967


    private val NUMBER_968 = 968

    private val NUMBER_969 = 969

    private val NUMBER_970 = 970

    private val NUMBER_971 = 971

    private val NUMBER_972 = 972

    private val NUMBER_973 = 973

    private val NUMBER_974 = 974

    private val NUMBER_975 = 975

    private val NUMBER_976 = 976

    private val NUMBER_977 = 977

    private val NUMBER_978 = 978


    private val NUMBER_979 = 979

    private val NUMBER_980 = 980

    private val NUMBER_981 = 981

    private val NUMBER_982 = 982
    private val NUMBER_983 = 983

    private val NUMBER_984 = 984


    private val NUMBER_985 = 985


    private val NUMBER_986 = 986
    private val NUMBER_987 = 987
    private val NUMBER_988 = 988
    private val NUMBER_989 = 989
    private val NUMBER_990 = 990
    private val NUMBER_991 = 991
    private val NUMBER_992 = 992
    private val NUMBER_993 = 993
    private val NUMBER_994 = 994

    private val NUMBER_995 = 995

    private val NUMBER_996 = 996

    private val NUMBER_997 = 997

    private val NUMBER_998 = 998

    /**
     * NUMBER_999 is the last Int in the run that counts up from NUMBER_1. NUMBER_1000, declared
     * right after it, is a Long, so the step from 999 to 1000 also changes the type that a reader
     * gets back.
     */
    private val NUMBER_999 = 999

    /**
     * NUMBER_1000 is the last entry of the contiguous run, a public Long (a countdown interval in
     * milliseconds). Nothing from 1001 to 49999 is defined here.
     */
    val NUMBER_1000: Long = 1000


    /**
     * NUMBER_50000 is an Int, inferred from its literal, while NUMBER_1000 is a Long. NUMBER_50000
     * / NUMBER_1000 is therefore 50L, a Long, and NUMBER_50000 == NUMBER_1000 does not compile
     * until one side is converted. In Int arithmetic NUMBER_50000 * NUMBER_50000 overflows and
     * wraps to -1794967296, while NUMBER_50000.toLong() * NUMBER_50000 keeps the exact
     * 2500000000L. NUMBER_50000 * NUMBER_1000 is already a Long, 50000000L.
     */
    val NUMBER_50000 = 50000
}
