package data

import app.rx.mappers.OrderRepository

/** Client data of orders; the phone dialog's presenter receives it but reads through the order repository. */
class ClientRepository(val orderRepository: OrderRepository)
