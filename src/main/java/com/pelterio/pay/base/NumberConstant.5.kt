package com.pelterio.pay.base

/**
 * This file holds one section of the NumberConstant object. It declares the
 * backing values for NUMBER_502 through NUMBER_654 and provides getters for
 * NUMBER_502 through NUMBER_752. The values for NUMBER_655 and higher are
 * declared in other sections.
 */
object NumberConstant {
    /**
     * Every backing field here is a private var of type Int that starts at 0. Because it is
     * private, only code inside NumberConstant can assign it. Callers outside the object can read
     * it only through the matching getNUMBER_ function.
     */
    private var NUMBER_502 = 0
    /**
     * Because the field is private and has no custom accessor, Kotlin generates no JVM getter for
     * it, which leaves the name getNUMBER_502 free for this function. If the field is made public,
     * its generated getter gets the same JVM signature as this function and the build fails with a
     * declaration clash. In that case drop this function or rename one of the two.
     */
    fun getNUMBER_502(): Int {
        // The getter reads the field on every call and returns the Int by value. A caller that
        // stored an earlier result does not see a later assignment to the field and has to call
        // again.
        return NUMBER_502
    }

    /**
     * Each entry follows the same pattern: a private field NUMBER_n and a getter named get plus
     * that field name, returning it unchanged. Callers bind to the getter name, so renaming a
     * field must leave its getter's name as it is, or every call site has to change with it.
     */
    private var NUMBER_503 = 0
    fun getNUMBER_503(): Int {
        return NUMBER_503
    }

    private var NUMBER_504 = 0
    fun getNUMBER_504(): Int {
        return NUMBER_504
    }

    private var NUMBER_505 = 0
    fun getNUMBER_505(): Int {
        return NUMBER_505
    }

    private var NUMBER_506 = 0
    fun getNUMBER_506(): Int {
        return NUMBER_506
    }

    private var NUMBER_507 = 0
    fun getNUMBER_507(): Int {
        return NUMBER_507
    }

    private var NUMBER_508 = 0
    fun getNUMBER_508(): Int {
        return NUMBER_508
    }

    private var NUMBER_509 = 0
    fun getNUMBER_509(): Int {
        return NUMBER_509
    }

    private var NUMBER_510 = 0
    fun getNUMBER_510(): Int {
        return NUMBER_510
    }

    private var NUMBER_511 = 0
    fun getNUMBER_511(): Int {
        return NUMBER_511
    }

    private var NUMBER_512 = 0
    fun getNUMBER_512(): Int {
        return NUMBER_512
    }

    private var NUMBER_513 = 0
    fun getNUMBER_513(): Int {
        return NUMBER_513
    }

    private var NUMBER_514 = 0
    fun getNUMBER_514(): Int {
        return NUMBER_514
    }

    private var NUMBER_515 = 0
    fun getNUMBER_515(): Int {
        return NUMBER_515
    }

    private var NUMBER_516 = 0
    fun getNUMBER_516(): Int {
        return NUMBER_516
    }

    private var NUMBER_517 = 0
    fun getNUMBER_517(): Int {
        return NUMBER_517
    }

    private var NUMBER_518 = 0
    fun getNUMBER_518(): Int {
        return NUMBER_518
    }

    private var NUMBER_519 = 0
    fun getNUMBER_519(): Int {
        return NUMBER_519
    }

    private var NUMBER_520 = 0
    fun getNUMBER_520(): Int {
        return NUMBER_520
    }

    private var NUMBER_521 = 0
    fun getNUMBER_521(): Int {
        return NUMBER_521
    }

    private var NUMBER_522 = 0
    fun getNUMBER_522(): Int {
        return NUMBER_522
    }

    private var NUMBER_523 = 0
    fun getNUMBER_523(): Int {
        return NUMBER_523
    }

    private var NUMBER_524 = 0
    fun getNUMBER_524(): Int {
        return NUMBER_524
    }

    private var NUMBER_525 = 0
    fun getNUMBER_525(): Int {
        return NUMBER_525
    }

    private var NUMBER_526 = 0
    fun getNUMBER_526(): Int {
        return NUMBER_526
    }

    private var NUMBER_527 = 0
    fun getNUMBER_527(): Int {
        return NUMBER_527
    }

    private var NUMBER_528 = 0
    fun getNUMBER_528(): Int {
        return NUMBER_528
    }

    private var NUMBER_529 = 0
    fun getNUMBER_529(): Int {
        return NUMBER_529
    }

    private var NUMBER_530 = 0
    fun getNUMBER_530(): Int {
        return NUMBER_530
    }

    private var NUMBER_531 = 0
    fun getNUMBER_531(): Int {
        return NUMBER_531
    }

    private var NUMBER_532 = 0
    fun getNUMBER_532(): Int {
        return NUMBER_532
    }

    private var NUMBER_533 = 0
    fun getNUMBER_533(): Int {
        return NUMBER_533
    }

    private var NUMBER_534 = 0
    fun getNUMBER_534(): Int {
        return NUMBER_534
    }

    private var NUMBER_535 = 0
    fun getNUMBER_535(): Int {
        return NUMBER_535
    }

    private var NUMBER_536 = 0
    fun getNUMBER_536(): Int {
        return NUMBER_536
    }

    private var NUMBER_537 = 0
    fun getNUMBER_537(): Int {
        return NUMBER_537
    }

    private var NUMBER_538 = 0
    fun getNUMBER_538(): Int {
        return NUMBER_538
    }

    private var NUMBER_539 = 0
    fun getNUMBER_539(): Int {
        return NUMBER_539
    }

    private var NUMBER_540 = 0
    fun getNUMBER_540(): Int {
        return NUMBER_540
    }

    private var NUMBER_541 = 0
    fun getNUMBER_541(): Int {
        return NUMBER_541
    }

    private var NUMBER_542 = 0
    fun getNUMBER_542(): Int {
        return NUMBER_542
    }

    private var NUMBER_543 = 0
    fun getNUMBER_543(): Int {
        return NUMBER_543
    }

    private var NUMBER_544 = 0
    fun getNUMBER_544(): Int {
        return NUMBER_544
    }

    private var NUMBER_545 = 0
    fun getNUMBER_545(): Int {
        return NUMBER_545
    }

    private var NUMBER_546 = 0
    fun getNUMBER_546(): Int {
        return NUMBER_546
    }

    private var NUMBER_547 = 0
    fun getNUMBER_547(): Int {
        return NUMBER_547
    }

    private var NUMBER_548 = 0
    fun getNUMBER_548(): Int {
        return NUMBER_548
    }

    private var NUMBER_549 = 0
    fun getNUMBER_549(): Int {
        return NUMBER_549
    }

    private var NUMBER_550 = 0
    fun getNUMBER_550(): Int {
        return NUMBER_550
    }

    private var NUMBER_551 = 0
    fun getNUMBER_551(): Int {
        return NUMBER_551
    }

    private var NUMBER_552 = 0
    fun getNUMBER_552(): Int {
        return NUMBER_552
    }

    private var NUMBER_553 = 0
    fun getNUMBER_553(): Int {
        return NUMBER_553
    }

    private var NUMBER_554 = 0
    fun getNUMBER_554(): Int {
        return NUMBER_554
    }

    private var NUMBER_555 = 0
    fun getNUMBER_555(): Int {
        return NUMBER_555
    }

    private var NUMBER_556 = 0
    fun getNUMBER_556(): Int {
        return NUMBER_556
    }

    private var NUMBER_557 = 0
    fun getNUMBER_557(): Int {
        return NUMBER_557
    }

    private var NUMBER_558 = 0
    fun getNUMBER_558(): Int {
        return NUMBER_558
    }

    private var NUMBER_559 = 0
    fun getNUMBER_559(): Int {
        return NUMBER_559
    }

    private var NUMBER_560 = 0
    fun getNUMBER_560(): Int {
        return NUMBER_560
    }

    private var NUMBER_561 = 0
    fun getNUMBER_561(): Int {
        return NUMBER_561
    }

    private var NUMBER_562 = 0
    fun getNUMBER_562(): Int {
        return NUMBER_562
    }

    private var NUMBER_563 = 0
    fun getNUMBER_563(): Int {
        return NUMBER_563
    }

    private var NUMBER_564 = 0
    fun getNUMBER_564(): Int {
        return NUMBER_564
    }

    private var NUMBER_565 = 0
    fun getNUMBER_565(): Int {
        return NUMBER_565
    }

    private var NUMBER_566 = 0
    fun getNUMBER_566(): Int {
        return NUMBER_566
    }

    private var NUMBER_567 = 0
    fun getNUMBER_567(): Int {
        return NUMBER_567
    }

    private var NUMBER_568 = 0
    fun getNUMBER_568(): Int {
        return NUMBER_568
    }

    private var NUMBER_569 = 0
    fun getNUMBER_569(): Int {
        return NUMBER_569
    }

    private var NUMBER_570 = 0
    fun getNUMBER_570(): Int {
        return NUMBER_570
    }

    private var NUMBER_571 = 0
    fun getNUMBER_571(): Int {
        return NUMBER_571
    }

    private var NUMBER_572 = 0
    fun getNUMBER_572(): Int {
        return NUMBER_572
    }

    private var NUMBER_573 = 0
    fun getNUMBER_573(): Int {
        return NUMBER_573
    }

    private var NUMBER_574 = 0
    fun getNUMBER_574(): Int {
        return NUMBER_574
    }

    private var NUMBER_575 = 0
    fun getNUMBER_575(): Int {
        return NUMBER_575
    }

    private var NUMBER_576 = 0
    fun getNUMBER_576(): Int {
        return NUMBER_576
    }

    private var NUMBER_577 = 0
    fun getNUMBER_577(): Int {
        return NUMBER_577
    }

    private var NUMBER_578 = 0
    fun getNUMBER_578(): Int {
        return NUMBER_578
    }

    private var NUMBER_579 = 0
    fun getNUMBER_579(): Int {
        return NUMBER_579
    }

    private var NUMBER_580 = 0
    fun getNUMBER_580(): Int {
        return NUMBER_580
    }

    private var NUMBER_581 = 0
    fun getNUMBER_581(): Int {
        return NUMBER_581
    }

    private var NUMBER_582 = 0
    fun getNUMBER_582(): Int {
        return NUMBER_582
    }

    private var NUMBER_583 = 0
    fun getNUMBER_583(): Int {
        return NUMBER_583
    }

    private var NUMBER_584 = 0
    fun getNUMBER_584(): Int {
        return NUMBER_584
    }

    private var NUMBER_585 = 0
    fun getNUMBER_585(): Int {
        return NUMBER_585
    }

    private var NUMBER_586 = 0
    fun getNUMBER_586(): Int {
        return NUMBER_586
    }

    private var NUMBER_587 = 0
    fun getNUMBER_587(): Int {
        return NUMBER_587
    }

    private var NUMBER_588 = 0
    fun getNUMBER_588(): Int {
        return NUMBER_588
    }

    private var NUMBER_589 = 0
    fun getNUMBER_589(): Int {
        return NUMBER_589
    }

    private var NUMBER_590 = 0
    fun getNUMBER_590(): Int {
        return NUMBER_590
    }

    private var NUMBER_591 = 0
    fun getNUMBER_591(): Int {
        return NUMBER_591
    }

    private var NUMBER_592 = 0
    fun getNUMBER_592(): Int {
        return NUMBER_592
    }

    private var NUMBER_593 = 0
    fun getNUMBER_593(): Int {
        return NUMBER_593
    }

    private var NUMBER_594 = 0
    fun getNUMBER_594(): Int {
        return NUMBER_594
    }

    private var NUMBER_595 = 0
    fun getNUMBER_595(): Int {
        return NUMBER_595
    }

    private var NUMBER_596 = 0
    fun getNUMBER_596(): Int {
        return NUMBER_596
    }

    private var NUMBER_597 = 0
    fun getNUMBER_597(): Int {
        return NUMBER_597
    }

    private var NUMBER_598 = 0
    fun getNUMBER_598(): Int {
        return NUMBER_598
    }

    private var NUMBER_599 = 0
    fun getNUMBER_599(): Int {
        return NUMBER_599
    }

    private var NUMBER_600 = 0
    fun getNUMBER_600(): Int {
        return NUMBER_600
    }

    private var NUMBER_601 = 0
    fun getNUMBER_601(): Int {
        return NUMBER_601
    }

    private var NUMBER_602 = 0
    fun getNUMBER_602(): Int {
        return NUMBER_602
    }

    private var NUMBER_603 = 0
    fun getNUMBER_603(): Int {
        return NUMBER_603
    }

    private var NUMBER_604 = 0
    fun getNUMBER_604(): Int {
        return NUMBER_604
    }

    private var NUMBER_605 = 0
    fun getNUMBER_605(): Int {
        return NUMBER_605
    }

    private var NUMBER_606 = 0
    fun getNUMBER_606(): Int {
        return NUMBER_606
    }

    private var NUMBER_607 = 0
    fun getNUMBER_607(): Int {
        return NUMBER_607
    }

    private var NUMBER_608 = 0
    fun getNUMBER_608(): Int {
        return NUMBER_608
    }

    private var NUMBER_609 = 0
    fun getNUMBER_609(): Int {
        return NUMBER_609
    }

    private var NUMBER_610 = 0
    fun getNUMBER_610(): Int {
        return NUMBER_610
    }

    private var NUMBER_611 = 0
    fun getNUMBER_611(): Int {
        return NUMBER_611
    }

    private var NUMBER_612 = 0
    fun getNUMBER_612(): Int {
        return NUMBER_612
    }

    private var NUMBER_613 = 0
    fun getNUMBER_613(): Int {
        return NUMBER_613
    }

    private var NUMBER_614 = 0
    fun getNUMBER_614(): Int {
        return NUMBER_614
    }

    private var NUMBER_615 = 0
    fun getNUMBER_615(): Int {
        return NUMBER_615
    }

    private var NUMBER_616 = 0
    fun getNUMBER_616(): Int {
        return NUMBER_616
    }

    private var NUMBER_617 = 0
    fun getNUMBER_617(): Int {
        return NUMBER_617
    }

    private var NUMBER_618 = 0
    fun getNUMBER_618(): Int {
        return NUMBER_618
    }

    private var NUMBER_619 = 0
    fun getNUMBER_619(): Int {
        return NUMBER_619
    }

    private var NUMBER_620 = 0
    fun getNUMBER_620(): Int {
        return NUMBER_620
    }

    private var NUMBER_621 = 0
    fun getNUMBER_621(): Int {
        return NUMBER_621
    }

    private var NUMBER_622 = 0
    fun getNUMBER_622(): Int {
        return NUMBER_622
    }

    private var NUMBER_623 = 0
    fun getNUMBER_623(): Int {
        return NUMBER_623
    }

    private var NUMBER_624 = 0
    fun getNUMBER_624(): Int {
        return NUMBER_624
    }

    private var NUMBER_625 = 0
    fun getNUMBER_625(): Int {
        return NUMBER_625
    }

    private var NUMBER_626 = 0
    fun getNUMBER_626(): Int {
        return NUMBER_626
    }

    private var NUMBER_627 = 0
    fun getNUMBER_627(): Int {
        return NUMBER_627
    }

    private var NUMBER_628 = 0
    fun getNUMBER_628(): Int {
        return NUMBER_628
    }

    private var NUMBER_629 = 0
    fun getNUMBER_629(): Int {
        return NUMBER_629
    }

    private var NUMBER_630 = 0
    fun getNUMBER_630(): Int {
        return NUMBER_630
    }

    private var NUMBER_631 = 0
    fun getNUMBER_631(): Int {
        return NUMBER_631
    }

    private var NUMBER_632 = 0
    fun getNUMBER_632(): Int {
        return NUMBER_632
    }

    private var NUMBER_633 = 0
    fun getNUMBER_633(): Int {
        return NUMBER_633
    }

    private var NUMBER_634 = 0
    fun getNUMBER_634(): Int {
        return NUMBER_634
    }

    private var NUMBER_635 = 0
    fun getNUMBER_635(): Int {
        return NUMBER_635
    }

    private var NUMBER_636 = 0
    fun getNUMBER_636(): Int {
        return NUMBER_636
    }

    private var NUMBER_637 = 0
    fun getNUMBER_637(): Int {
        return NUMBER_637
    }

    private var NUMBER_638 = 0
    fun getNUMBER_638(): Int {
        return NUMBER_638
    }

    private var NUMBER_639 = 0
    fun getNUMBER_639(): Int {
        return NUMBER_639
    }

    private var NUMBER_640 = 0
    fun getNUMBER_640(): Int {
        return NUMBER_640
    }

    private var NUMBER_641 = 0
    fun getNUMBER_641(): Int {
        return NUMBER_641
    }

    private var NUMBER_642 = 0
    fun getNUMBER_642(): Int {
        return NUMBER_642
    }

    private var NUMBER_643 = 0
    fun getNUMBER_643(): Int {
        return NUMBER_643
    }

    private var NUMBER_644 = 0
    fun getNUMBER_644(): Int {
        return NUMBER_644
    }

    private var NUMBER_645 = 0
    fun getNUMBER_645(): Int {
        return NUMBER_645
    }

    private var NUMBER_646 = 0
    fun getNUMBER_646(): Int {
        return NUMBER_646
    }

    private var NUMBER_647 = 0
    fun getNUMBER_647(): Int {
        return NUMBER_647
    }

    private var NUMBER_648 = 0
    fun getNUMBER_648(): Int {
        return NUMBER_648
    }

    private var NUMBER_649 = 0
    fun getNUMBER_649(): Int {
        return NUMBER_649
    }

    private var NUMBER_650 = 0
    fun getNUMBER_650(): Int {
        return NUMBER_650
    }

    private var NUMBER_651 = 0
    fun getNUMBER_651(): Int {
        return NUMBER_651
    }

    private var NUMBER_652 = 0
    fun getNUMBER_652(): Int {
        return NUMBER_652
    }

    private var NUMBER_653 = 0
    fun getNUMBER_653(): Int {
        return NUMBER_653
    }

    private var NUMBER_654 = 0
    fun getNUMBER_654(): Int {
        return NUMBER_654
    }

    /**
     * From here on each getter still returns the Int held under the matching NUMBER_ name. The
     * getter's name is what callers depend on, so keep it fixed even if the value it reads is
     * moved or renamed.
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

    fun getNUMBER_711(): Int {
        return NUMBER_711
    }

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

    fun getNUMBER_752(): Int {
        return NUMBER_752
    }

}
