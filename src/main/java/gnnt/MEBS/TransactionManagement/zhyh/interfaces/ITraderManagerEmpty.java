package gnnt.MEBS.TransactionManagement.zhyh.interfaces;

/**
 * Marks an empty trade-mode implementation, used where a module is not part of the program.
 */
public interface ITraderManagerEmpty {
}
